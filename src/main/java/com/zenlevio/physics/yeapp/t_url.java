/*
 * Activity that fills its screen with a JavaScript-enabled WebView and loads the URL carried in
 * its launching intent's data. It asks AC24RadioBridge.attach for a bridge, passing the activity,
 * the view, the URL and the "idsecc" int extra. When a bridge is returned, it hears each page
 * start and is destroyed along with the activity; a null bridge is simply skipped.
 */
package com.zenlevio.physics.yeapp;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// The app's start: shows the page given as the intent's data; a radio plugin page gets the AC24RadioBridge.
public class t_url extends Activity_ext_class {
    WebView webview;
    AC24RadioBridge radioBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getDataString returns null when the intent has no data URI.
        String url = getIntent().getDataString();
        webview = new WebView(this);
        webview.getSettings().setJavaScriptEnabled(true);
        // The "idsecc" extra defaults to 0 when absent; attaching before loadUrl means the bridge
        // exists when the first page starts.
        radioBridge = AC24RadioBridge.attach(this, webview, url, getIntent().getIntExtra("idsecc", 0));
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // attach may return null, so every use of the bridge is guarded.
                if (radioBridge != null) {
                    radioBridge.onPageStarted(url);
                }
            }
        });
        setContentView(webview);
        webview.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (radioBridge != null) {
            radioBridge.destroy();
        }
        super.onDestroy();
    }
}
