package com.eul.windc;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The auth page's policy links open here: shows the url extra.
 */
public class CustomWebViewActivity extends Activity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("name"));
        webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
