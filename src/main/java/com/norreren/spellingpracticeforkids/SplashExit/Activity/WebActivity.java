package com.norreren.spellingpracticeforkids.SplashExit.Activity;

import android.os.Bundle;
import android.webkit.WebView;

import c.h_2;

/**
 * Shows the privacy policy, a page in the assets.
 */
public class WebActivity extends h_2 {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("file:///android_asset/privacy.html");
    }
}
