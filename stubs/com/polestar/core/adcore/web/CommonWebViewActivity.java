package com.polestar.core.adcore.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): the SDK's web page screen. It shows the URL it
 * is given in a WebView: the intent's data, else the first extra that is a URL (the app's own extra
 * keys are hidden strings, so the stand-in does not rely on them); a blank page without one.
 */
public class CommonWebViewActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = urlOf(getIntent());
        webView.loadUrl(url != null ? url : "about:blank");
    }

    /** The URL an intent gives: its data, else the first extra that is a URL. */
    static String urlOf(Intent intent) {
        if (intent == null) {
            return null;
        }
        String data = intent.getDataString();
        if (isUrl(data)) {
            return data;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String && isUrl((String) value)) {
                    return (String) value;
                }
            }
        }
        return null;
    }

    public static boolean isUrl(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://")
                || text.startsWith("file://"));
    }

    /** Back goes back in the page's history first. */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
