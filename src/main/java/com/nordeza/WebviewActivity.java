/*
 * Loads the "url" extra into a WebView with JavaScript and DOM storage on, and puts the "title"
 * extra in the title bar. Back first walks the page history and only then closes the screen, and
 * the WebView is destroyed along with the activity.
 */
package com.nordeza;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page: extras "url" (the page) and "title" (the title bar text).
 */
public class WebviewActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this screen, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        getData();
    }

    @Override
    protected void getData() {
        String url = getIntent().getStringExtra("url");
        // Without a "url" extra the page stays blank. Calling getData again reloads the same
        // extra.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, and nothing touches the WebView after this line.
        webView.destroy();
        super.onDestroy();
    }
}
