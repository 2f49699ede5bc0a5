package com.evvirel.android_utils.utils;

import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Helper methods for handling TextViews.
 *
 */

public class TextViewUtils {
    private TextViewUtils() {
        throw new AssertionError();
    }

    /**
     * Sets text contained in a string, only if the string is not empty
     *
     * @param view       TextView to display text
     * @param stringText String which contains the text
     * @return Always false
     */
    public static boolean setStringOrGone(TextView view, String stringText) {
        // Null or empty text hides the view, and the text is set only when the view is shown.
        // Whitespace-only text or the string "null" is still shown.
        if (showOrGoneByString(view, stringText)) {
            view.setText(stringText);
        }
        // Always returns false, whether the view was shown or hidden.
        return false;
    }

    /**
     * Sets text contained in a string, only if the string is not empty
     *
     * @param view       WebView to display text
     * @param stringText String which contains the HTML text
     * @return Always false
     */
    public static boolean setStringOrGone(WebView view, String stringText) {
        if (showOrGoneByString(view, stringText)) {
            view.getSettings().setJavaScriptEnabled(true);
            String mime = "text/html";
            String encoding = "utf-8";
            view.loadDataWithBaseURL(null, stringText, mime, encoding, null);
        }
        return false;
    }

    /**
     * Sets text contained in a string, only if the string is not empty
     *
     * @param view       TextView to display text
     * @param spanedText String which contains the spanned text
     * @return Always false
     */
    public static boolean setStringOrGone(TextView view, Spanned spanedText) {
        // spanedText must not be null. Its plain text decides visibility, and setting the Spanned
        // itself keeps its spans.
        if (showOrGoneByString(view, spanedText.toString())) {
            view.setText(spanedText);
        }
        return false;
    }

    /**
     * Shows the view if the string is not empty
     *
     * @param view       View to show
     * @param stringText String which contains the text
     * @return Boolean true if it was  shown and showStatus == VISIBLE  or false in the opposite case
     */
    public static boolean showOrGoneByString(TextView view, String stringText) {
        boolean showStatusVisible = false;
        // GONE also removes the view from the layout, unlike INVISIBLE.
        if (StringUtils.isBlank(stringText)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            showStatusVisible = true;
        }

        return showStatusVisible;
    }

    /**
     * Shows the view if the string is not empty
     *
     * @param view       View to show
     * @param stringText String which contains the text
     * @return Boolean true if it was  shown and showStatus == VISIBLE  or false in the opposite case
     */
    public static boolean showOrGoneByString(WebView view, String stringText) {
        // Same rule as the TextView overload. This duplicate is needed because WebView is not a
        // TextView.
        boolean showStatusVisible = false;
        if (StringUtils.isBlank(stringText)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            showStatusVisible = true;
        }
        return showStatusVisible;
    }
}
