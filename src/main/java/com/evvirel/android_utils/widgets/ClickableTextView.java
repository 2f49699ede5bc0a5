package com.evvirel.android_utils.widgets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A TextView holding a web address, an e-mail or a phone number. A tap opens the browser, the mail
 * app (mailto:) or the dialer (tel:) according to the text. Empty or unrecognised text does
 * nothing.
 */
public class ClickableTextView extends AppCompatTextView {

    public ClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openContent();
            }
        });
    }

    private void openContent() {
        String text = getText().toString().trim();
        Intent intent = null;
        if (text.contains("@")) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + text));
        } else if (text.startsWith("http") || text.startsWith("www") || (text.contains(".") && !text.contains(" "))) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(text.startsWith("http") ? text : "http://" + text));
        } else if (text.matches("[0-9+ ]+")) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + text.replace(" ", "")));
        }
        if (intent != null) {
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // A device without a matching app (a tablet without a dialer) does nothing.
            }
        }
    }
}
