package com.evvirel.suitevent.ui.widgets.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Chrome client that plays a web view's video fullscreen: the page's custom view is moved into
 * the activity's video layout while the rest of the activity is hidden.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private View _activityNonVideoView;
    private ViewGroup _activityVideoView;
    private View _loadingView;

    private View _videoView;
    private CustomViewCallback _videoViewCallback;
    private ToggledFullscreenCallback _toggledFullscreenCallback;

    /**
     * @param activityNonVideoView the activity's content, hidden while the video is fullscreen
     * @param activityVideoView    the layout the fullscreen video is added to
     * @param loadingView          shown while the video loads
     * @param webView              the web view this client is set on; the client needs no more of it
     */
    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingView, VideoEnabledWebView webView) {
        _activityNonVideoView = activityNonVideoView;
        _activityVideoView = activityVideoView;
        _loadingView = loadingView;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        _toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        _videoView = view;
        _videoViewCallback = callback;

        // The visibilities change before the callback, which reads them.
        _activityNonVideoView.setVisibility(View.INVISIBLE);
        _activityVideoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        _activityVideoView.setVisibility(View.VISIBLE);

        if (_toggledFullscreenCallback != null) {
            _toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (_videoView == null) {
            return;
        }

        _activityVideoView.setVisibility(View.INVISIBLE);
        _activityVideoView.removeView(_videoView);
        _activityNonVideoView.setVisibility(View.VISIBLE);

        if (_videoViewCallback != null) {
            _videoViewCallback.onCustomViewHidden();
        }
        _videoView = null;
        _videoViewCallback = null;

        if (_toggledFullscreenCallback != null) {
            _toggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        return _loadingView;
    }
}
