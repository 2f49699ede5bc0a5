/*
 * Shows one news item that is passed to the fragment in its arguments bundle. newInstance stores
 * the News; onCreateContentView inflates the layout and binds its views; onActivityCreated reads
 * the News back and fills the image slider, title, HTML description and publish date, or shows an
 * error when there is no News. The description is shown in a video-capable web view. Its chrome
 * client uses the hosting NewsDetailActivity's containers for fullscreen video in landscape. The
 * web view is paused and resumed along with the fragment. The getters expose the chrome client and
 * the web view to other classes.
 */
package com.evvirel.suitevent.ui.fragments;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvirel.android_utils.app.LoaderFragment;
import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.android_utils.utils.TextViewUtils;
import com.evvirel.android_utils.widgets.ClickableViewPager;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.adapters.ImageSliderAdapter;
import com.evvirel.suitevent.domain.News;
import com.evvirel.suitevent.formatters.SuitEventDateFormat;
import com.evvirel.suitevent.ui.activities.ImageSliderActivity;
import com.evvirel.suitevent.ui.activities.NewsDetailActivity;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebChromeClient;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebView;

/**
 * Fragmento que muestra el detalle de una noticia.
 *
 */
public class NewsDetailFragment extends LoaderFragment {

    /**
     * Key for the News in the arguments bundle. newInstance and onActivityCreated must use the
     * same key.
     */
    private static final String PARAM_NEWS = "news";
    @Bind(R.id.header_image)
    ClickableViewPager _headerImage;

    @Bind(R.id.title)
    TextView _title;

    @Bind(R.id.date)
    TextView _date;

    @Bind(R.id.description)
    VideoEnabledWebView _description;
    //variable para la reproduccion de videos
    private VideoEnabledWebChromeClient webChromeClient;
    // Views what choose between normal mode and video mode (full screen)
    private View nonVideoLayout;
    /**
     * Set in configureWebView from the host activity and handed to the chrome client.
     */
    private ViewGroup videoLayout;

    /**
     * Instancia fragmento para el detalle de un noticia.
     *
     * @param news noticia a mostrar
     * @return instancia
     */
    public static NewsDetailFragment newInstance(News news) {
        NewsDetailFragment f = new NewsDetailFragment();
        Bundle args = new Bundle();
        // Keeping the News in the arguments bundle lets a fragment recreated by the system read it
        // again.
        args.putParcelable(PARAM_NEWS, news);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_detail, container, false);
        // Binding happens before the view is returned, so the bound fields are set by the time
        // onActivityCreated runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Missing arguments and a missing entry both give null, and both end in showError().
        News news = getArguments() == null ? null : (News) getArguments().getParcelable(PARAM_NEWS);
        if (news == null) {
            showError();
        } else {
            setDataToView(news);
            // The animated transition is used only while the fragment is resumed.
            if (isResumed()) {
                showContent();
            } else {
                showContentNoAnimation();
            }
        }
    }

    private void setDataToView(final News news) {
        // The slider shows one page for each image URL of the news item.
        ImageSliderAdapter adapterView = new ImageSliderAdapter(getContext(), news.getImagesURLList());
        _headerImage.setAdapter(adapterView);
        //Asignamos click en el slider
        _headerImage.setOnViewPagerClickListener(new ClickableViewPager.OnClickListener() {
            @Override
            public void onViewPagerClick(ViewPager viewPager) {
                // A tap opens the fullscreen image slider only when the current page's URL is not
                // empty. The current index is passed so the slider opens on the same image.
                if (!TextUtils.isEmpty(news.getImagesURLList().get(_headerImage.getCurrentItem()))) {
                    startActivity(ImageSliderActivity.newIntent(getContext(), news.getImagesURLList(), _headerImage.getCurrentItem()));
                }
            }
        });
        _title.setText(StringUtils.getString(news.getTitle()));
        //Asignamos la descripcion al webView
        String clearPaddingHeader = "<body style=\"margin: 0; padding: 0\">";
        configureWebView(_description, clearPaddingHeader + news.getDescription());
        // Stays null when there is no publish date, so the date view gets no formatted text.
        String dateStr = null;
        if (news.getPublishedAt() != null) {
            dateStr = SuitEventDateFormat.longDate(getContext(), news.getPublishedAt());
        }
        TextViewUtils.setStringOrGone(_date, StringUtils.getString(dateStr));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the web view while the fragment is paused; onResume resumes it.
        _description.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        _description.onResume();
    }

    /**
     * Permite configurar el visor web.
     *
     * @param webView webView
     */
    @SuppressWarnings("unchecked")
    private void configureWebView(final VideoEnabledWebView webView, String schedule) {
        //Si es null no entra a configurar la vista web.
        if (TextViewUtils.showOrGoneByString(webView, schedule)) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setDefaultFontSize(14);
            webSettings.setFixedFontFamily("Roboto-Regular");
            // The cast requires the host to be NewsDetailActivity; any other activity throws
            // ClassCastException here.
            final NewsDetailActivity activity = (NewsDetailActivity) getActivity();
            //inicializamos los contenedores de video
            videoLayout = activity.getVideoLayout();
            nonVideoLayout = activity.getNonVideoLayout();
            // TEXT_AUTOSIZING exists only from API 19 (KITKAT); older devices fall back to NORMAL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
            View loadingView = activity.getLayoutInflater().inflate(R.layout.view_loading_video, null);
            webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, webView) {
                public void onProgressChanged(WebView view, int progress) {
                    //Esto no hace nada por ahora pero hay que ecceptar el un porcentaje del 0 a 100
                }
            };
            //Asignamos funcionalidad al pantalla completa
            webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
                @Override
                public void toggledFullscreen(boolean fullscreen) {
                    // Entering fullscreen forces landscape and leaving it forces portrait. After
                    // that the activity changes the visibility of its own views.
                    if (fullscreen) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    activity.changeVisibility(fullscreen);
                }
            });
            webView.setWebChromeClient(webChromeClient);
            // The HTML is loaded as UTF-8 with no base URL, so relative links in it have no base.
            webView.loadDataWithBaseURL(null, schedule, "text/html; charset=UTF-8", "UTF-8", null);
        }
    }


    /**
     * @return VideoEnableWebChromeClient
     */
    public VideoEnabledWebChromeClient getWebChromeClient() {
        // Null until configureWebView has run.
        return webChromeClient;
    }

    /**
     * @return VideoEnabledWebView
     */
    public VideoEnabledWebView getWebView() {
        // Null until onCreateContentView has bound the views.
        return _description;
    }
}
