package com.evvirel.android_utils.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText with an optional left icon and a clear icon on the right. The clear icon shows only
 * while there is text; tapping it sets "" so the text watchers see the change.
 */
public class ClearableEditText extends AppCompatEditText {

    private Drawable _leftDrawable;
    private Drawable _clearIcon;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Left and right drawables given in XML serve as the left icon and the clear icon.
        Drawable[] drawables = getCompoundDrawables();
        _leftDrawable = drawables[0];
        _clearIcon = drawables[2];
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshDrawables();
            }
        });
        refreshDrawables();
    }

    public void setBackgroundDrawable(int drawableRes) {
        setBackgroundResource(drawableRes);
    }

    public void setLeftDrawable(int drawableRes) {
        _leftDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
        refreshDrawables();
    }

    public void setClearIcon(int drawableRes) {
        _clearIcon = ContextCompat.getDrawable(getContext(), drawableRes);
        refreshDrawables();
    }

    private boolean isClearIconShown() {
        return _clearIcon != null && length() > 0;
    }

    private void refreshDrawables() {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(_leftDrawable, drawables[1],
                isClearIconShown() ? _clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The clear icon area is the right compound padding (padding + icon + drawable padding).
        if (isClearIconShown() && event.getX() >= getWidth() - getCompoundPaddingRight()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
