package com.evvirel.suitevent.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvirel.suitevent.R;
import com.evvirel.suitevent.ui.bases.BaseActivity;

/**
 * Shows one web page, from the event menu's web buttons, under a toolbar with the button's title.
 */
public class WebViewActivity extends BaseActivity {

    private static final String PARAM_TITLE = "title";
    private static final String PARAM_URL = "url";

    public static Intent newIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra(PARAM_TITLE));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.mipmap.arrow_list));

        WebView webView = (WebView) findViewById(R.id.webView);
        // With a WebViewClient set, links followed in the page open in this view and not in a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra(PARAM_URL));
    }
}
