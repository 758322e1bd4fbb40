package com.socdm.d.adgeneration;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ADGInterstitialWindow$ADGWebViewClient extends WebViewClient {
    private ADGInterstitialWindow window;

    ADGInterstitialWindow$ADGWebViewClient(ADGInterstitialWindow window, byte unused) {
        this.window = window;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The ad page stays in the window; a link that the ad opens goes to the browser.
        if (view == window.webView) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        window.context.startActivity(intent);
        return true;
    }
}
