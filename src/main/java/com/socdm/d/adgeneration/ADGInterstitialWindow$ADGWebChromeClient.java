package com.socdm.d.adgeneration;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

class ADGInterstitialWindow$ADGWebChromeClient extends WebChromeClient {
    private ADGInterstitialWindow window;

    ADGInterstitialWindow$ADGWebChromeClient(ADGInterstitialWindow window) {
        this.window = window;
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onConsoleMessage(ConsoleMessage console_message) {
        Log.d("ADG", console_message.message() + " -- From line "
                + console_message.lineNumber() + " of "
                + console_message.sourceId());
        return true;
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
            long estimatedDatabaseSize, long totalQuotaUsed, WebStorage.QuotaUpdater quotaUpdater) {
        quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message msg) {
        WebView newView = new WebView(view.getContext());
        newView.setWebViewClient(new ADGInterstitialWindow$ADGWebViewClient(this.window, (byte) 0));
        WebView.WebViewTransport transport = (WebView.WebViewTransport) msg.obj;
        transport.setWebView(newView);
        msg.sendToTarget();
        boolean value = super.onCreateWindow(view, isDialog, isUserGesture, msg);

        if (Build.VERSION.SDK_INT == 19) {
            return true;
        }

        return value;
    }
}
