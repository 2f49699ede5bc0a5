/*
 * A WebView whose text scaling goes through the WebSettings default font size. The current size is
 * read from and written to the settings after clamping to a range. The size present at
 * construction is kept as the first size so callers can read it back.
 */
package com.evvirel.suitevent.ui.widgets.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WebViewRedim extends WebView implements TextFontRedimensionable {
    private static final String TAG = "WebViewRedim";

    private static final int MIN_FONT_SIZE = 1;
    private static final int MAX_FONT_SIZE = 72;

    /**
     * -1 only until init runs from the constructor.
     */
    private float _firstTextSize = -1;

    public WebViewRedim(Context context) {
        this(context, null);
    }

    public WebViewRedim(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewRedim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        _firstTextSize = getSettings().getDefaultFontSize();
    }

    @Override
    public float redimGetTextSize() {
        return getSettings().getDefaultFontSize();
    }

    @Override
    public void redimSetTextSize(float size) {
        // The fraction is truncated, e.g. 14.7 becomes 14. Below 1 gives 1, below the settings'
        // minimum font size gives that minimum, and above 72 gives 72.
        int finalSize = (int) size;
        if (size<MIN_FONT_SIZE) {
            finalSize = MIN_FONT_SIZE;
        } else if (size<getSettings().getMinimumFontSize()) {
            finalSize = getSettings().getMinimumFontSize();
        } else if (size>MAX_FONT_SIZE) {
            finalSize = MAX_FONT_SIZE;
        }
        getSettings().setDefaultFontSize(finalSize);
    }

    @Override
    public float redimGetFirstTextSize() {
        return _firstTextSize;
    }

    @Override
    public void redimSetFirstTextSize(float size) {
        // Only stored; it is not applied to the settings.
        _firstTextSize = size;
    }
}
