package com.evvirel.suitevent.ui.widgets.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebView whose HTML videos can go fullscreen through a VideoEnabledWebChromeClient.
 */
public class VideoEnabledWebView extends WebView {

    private VideoEnabledWebChromeClient _videoEnabledWebChromeClient;

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps the client when it is a VideoEnabledWebChromeClient; any other client clears it.
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (client instanceof VideoEnabledWebChromeClient) {
            _videoEnabledWebChromeClient = (VideoEnabledWebChromeClient) client;
        } else {
            _videoEnabledWebChromeClient = null;
        }
        super.setWebChromeClient(client);
    }
}
