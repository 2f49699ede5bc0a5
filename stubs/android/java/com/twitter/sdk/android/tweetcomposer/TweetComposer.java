// Stand-in for the Twitter kit's TweetComposer (not served here): opens Twitter's web intent for
// composing a tweet with the given text.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TweetComposer {

    private TweetComposer() {
    }

    public static class Builder {

        private final Context context;
        private String text = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public void show() {
            // e.g. text "Hola #conf" gives https://twitter.com/intent/tweet?text=Hola%20%23conf
            Uri uri = Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(text));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
