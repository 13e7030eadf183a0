/*
 * Shows one bundled page: onCreate builds a WebView in code, makes it the whole content view and
 * loads privacy.html from the app's assets.
 */
package com.norreren.spellingpracticeforkids.SplashExit.Activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy, a page in the assets.
 */
public class WebActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("file:///android_asset/privacy.html");
    }
}
