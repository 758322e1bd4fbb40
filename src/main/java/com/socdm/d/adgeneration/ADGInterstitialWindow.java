/*
 * Shows an interstitial ad as a web page inside a popup window and reports load, failure and close
 * to a listener shared through static fields. The constructor builds the WebView and calls start,
 * which requests the ad or, with no network, goes straight to retryOrFail. requestAd syncs two
 * storages and waits for the advertising-ID step if it is not done. loadAdPage then gets an
 * AdTruth payload, and its callback builds the query string and loads the page. A 5-second timer
 * drives retries, and the page reports back through a JavaScript bridge whose calls set loadState
 * and closeNotified.
 */
package com.socdm.d.adgeneration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.net.URLEncoder;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class ADGInterstitialWindow extends PopupWindow {
	WebView webView;
	private ADGAdTruthManager adTruthManager;
	/**
	 * Full URL of the most recent request, kept in a static field and so shared by every window.
	 */
	static String loadedUrl = null;
	/**
	 * Retries made so far; retryOrFail fails once this reaches 2, so a window makes at most three
	 * requests: the first plus two retries.
	 */
	private int retryCount;
	/**
	 * 0 while waiting, set by start; 1 once the page calls adLoaded, which stops retryOrFail from
	 * sending another request.
	 */
	int loadState;
	/**
	 * Set by the bridge close calls so that dismiss does not send onInterstitialClose a second
	 * time.
	 */
	boolean closeNotified;
	/**
	 * At most one pending timeout; requestAd and retryOrFail cancel the old timer before it is
	 * replaced or discarded.
	 */
	Timer timeoutTimer = null;
	private String adSpaceId;
	private ScrollView scrollView;
	Context context;
	/**
	 * These statics are overwritten by each new window, and the bridge reads listener and
	 * interstitialMode from them rather than from its own window.
	 */
	protected static PopupWindow currentWindow;
	protected static ADGConsts.ADGInterstitialMode interstitialMode;
	protected static ADGSOStorage soStorage;
	protected static ADGMedibaStorage medibaStorage;
	/**
	 * Created on the constructing thread; timer and JavaScript callbacks post to it so WebView and
	 * dismiss calls run on that thread.
	 */
	protected Handler handler = new Handler();
	protected static ADGInterstitialListener listener;
	ADGConsts.ADGMiddleware middleware = ADGConsts.ADGMiddleware.none;

	public ADGInterstitialWindow(Context context, String adSpaceId, ADGInterstitialListener listener, ADGConsts.ADGInterstitialMode interstitialMode,  ADGConsts.ADGMiddleware middleware) {
		super(context);
		this.context = context;
		currentWindow = this;
		
		this.adSpaceId = adSpaceId;
		this.listener = listener;
		this.interstitialMode = interstitialMode;
		this.middleware = middleware;

        this.adTruthManager = new ADGAdTruthManager();
        // The ad-ID lookup starts before start so that requestAd can find it finished or wait on
        // it through AdIdProcessListener.
        ADGUtils.AdID.initAdIdThread(context);
        setupWebView();
        start();
    }

	/**
	 * Returns only the query string, beginning with "?" from appendParam, for example
	 * "?posall=SSPLOC&id=123&sdktype=1&sdkver=1.5.2...". The caller prefixes the server URL.
	 * Returns null if any exception is thrown while it is built.
	 */
	final String buildRequestUrl(Context appContext) {
        String builtUrl = null;

        try {
            PackageManager pm = appContext.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(appContext.getPackageName(), 0);

            String appName = pm.getApplicationLabel(appContext.getApplicationInfo()).toString();
            String appBundle = appContext.getPackageName();
            String appVersion = pInfo.versionName;
            StringBuilder stringBuilder = new StringBuilder();

            appendParam(stringBuilder, "posall", "SSPLOC");
            appendParam(stringBuilder, "id", adSpaceId);
            appendParam(stringBuilder, "sdktype", "1");
            appendParam(stringBuilder, "sdkver", "1.5.2");
            appendParam(stringBuilder, "appname", appName);
            appendParam(stringBuilder, "appbundle", appBundle);
            appendParam(stringBuilder, "appver", appVersion);

            // The advertising ID is sent only when the user has not opted out and the ID is
            // non-empty.
            if (!ADGUtils.AdID.getAdOptOut()) {
                String advertisingId = ADGUtils.AdID.getAdID();
                if (advertisingId.length() > 0) {
                    appendParam(stringBuilder, "advertising_id", advertisingId);
                }
            }
            
            // Language and locale differ in detail, for example "ja" versus "ja_JP"; tz is a zone
            // ID such as "Asia/Tokyo".
            String language = Locale.getDefault().getLanguage();
            String locale = Locale.getDefault().toString();
            String tz = TimeZone.getDefault().getID();
            appendParam(stringBuilder, "lang", language);
            appendParam(stringBuilder, "locale", locale);
            appendParam(stringBuilder, "tz", tz);

            // The payload comes from adTruthManager.makePayLoad, which loadAdPage runs before this
            // method is called.
            String payload = adTruthManager.getPayLoad();
            if (payload.length() > 0) {
                appendParam(stringBuilder, "payload", payload);
            }

            builtUrl = stringBuilder.toString();
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return builtUrl;
    }

    /**
     * Skips null or empty values, so optional parameters simply drop out. The first pair gets "?"
     * and the rest get "&". Values are UTF-8 URL-encoded, so "My App" becomes "My+App".
     */
    private static void appendParam(StringBuilder stringBuilder, String key, String value) {
        if (value != null && value.length() > 0) {
            try {
            	String appendix = (stringBuilder.length() == 0 ? "?" : "&");
                stringBuilder.append(appendix).append(key).append("=").append(URLEncoder.encode(value, "utf-8"));
            }
            catch (Exception e) {
                Log.e("ADG", "exception caught in ADG extend_request_param." + e.getMessage());
            }
        }
    }

    /**
     * Does nothing when there is no WebView. It relies on soStorage and medibaStorage, which only
     * setupWebView creates.
     */
    private void requestAd() {
        if (webView != null) {
        	soStorage.sync("https://ad-server.example/adsv/v1");
        	medibaStorage.sync("http://partner-ads.example");
        	adTruthManager.loadAdTruthJS();

            // When the ad-ID step is still running, loading is deferred to
            // AdIdProcessListener.finishProcess instead of happening here.
            if (ADGUtils.AdID.isFinished()) {
                loadAdPage();
            }
            else {
            	ADGUtils.AdID.checkProcess(this.context, new AdIdProcessListener(this));
            }
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
            timeoutTimer = new Timer();
            // Fires on the Timer's own thread after 5000 ms unless adLoaded or retryOrFail cancels
            // it first.
            timeoutTimer.schedule(new TimeoutTask(this), 5000L); 
        }
    }

    /**
     * Only starts the payload step; the page itself is loaded in
     * AdTruthProcessListener.finishProcess.
     */
    final void loadAdPage() {
        adTruthManager.makePayLoad(context, new AdTruthProcessListener(this));
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	private void setupWebView() {
    	RelativeLayout layout = new RelativeLayout(context);
    	this.setContentView(layout);

        RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(
            ADGUtils.Displays.getClientSize(context).x, ADGUtils.Displays.getClientSize(context).y);
        layout.setLayoutParams(relLayoutParams);

    	scrollView = new ScrollView(context);
    	scrollView.setLayoutParams(relLayoutParams);
        webView = new WebView(context);
        webView.setLayoutParams(new RelativeLayout.LayoutParams(ADGUtils.Displays.getClientSize(context).x, ADGUtils.Displays.getClientSize(context).y));
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.clearCache(true);
        // With multiple windows enabled, window.open and similar calls reach
        // ADGWebChromeClient.onCreateWindow instead of replacing the ad page.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ADGWebViewClient(this));
        webView.setWebChromeClient(new ADGWebChromeClient(this));
        // The bridge is added only on API 17 and above, where just methods marked
        // @JavascriptInterface are reachable from the page. Below that the page cannot call
        // adLoaded, so loadState stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(new AndroidBridge(this), "medibaappsdk");
        }
        webView.setVisibility(View.VISIBLE);

        
        // Alpha 0 is fully transparent; 126 of 255 is roughly half-transparent black, used on
        // versions before API 16.
        int desiredAlpha = ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) ? 0 : 126; 
        webView.setBackgroundColor(Color.argb(desiredAlpha, 0, 0, 0));

        scrollView.addView(webView);
        layout.addView(scrollView);

        scrollView.setFillViewport(true);
        ADGUtils.Cookies.init(context);
        soStorage = new ADGSOStorage(context);
        medibaStorage = new ADGMedibaStorage(context);
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Trace: on the first timeout retryCount goes from 0 to 1 and a new request is sent. The
     * second timeout makes it 2 and sends another. The third timeout finds 2 and reports
     * "checkFailed".
     */
    final void retryOrFail() {
	    if(webView!=null)webView.stopLoading();
        if(retryCount >= 2){
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
            if (listener != null) {
                listener.onFailedToReceiveInterstitialAd("checkFailed", ADGConsts.ADGInterstitialADNWID.adg);
            }
        } else {
            retryCount++;
            if (loadState != 1) {
                requestAd();
            }
        }
    }
	
	/**
	 * The popup is closed first; the listener hears about it with false only when no bridge call
	 * has already reported the close.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		
		if (ADGInterstitialWindow.listener != null && !closeNotified) {
			ADGInterstitialWindow.listener.onInterstitialClose(false);
		}
	}
	
	/** 広告リクエストを開始します **/
    public void start() {
    	loadState = 0;
    	closeNotified = false;
    	if (webView == null){
            setupWebView();
        }
        if (ADGUtils.Networks.isNetworkConnected(context)) {
            requestAd();
        } else {
            retryOrFail();
        }
    }

    /**
     * Continues the chain from the ad-ID step to the payload step once the ID lookup finishes.
     */
    static class AdIdProcessListener implements ADGUtils.AdID.ProcessListener {
        private ADGInterstitialWindow window;

        AdIdProcessListener(ADGInterstitialWindow window) {
            this.window = window;
        }

        @Override
        public void finishProcess() {
            window.loadAdPage();
        }
    }

    static class TimeoutTask extends TimerTask {
        private ADGInterstitialWindow window;

        TimeoutTask(ADGInterstitialWindow window) {
            this.window = window;
        }

        @Override
        public void run() {
            // Hands the retry to the window's handler because WebView calls must not run on the
            // Timer thread.
            window.handler.post(new Runnable() {
                @Override
                public void run() {
                    window.retryOrFail();
                }
            });
        }
    }

    static class AdTruthProcessListener implements ADGAdTruthManager.ProcessListener {
        private ADGInterstitialWindow window;

        AdTruthProcessListener(ADGInterstitialWindow window) {
            this.window = window;
        }

        @Override
        public void finishProcess() {
            try {
                // Loads only when the Play Services flag is set or a middleware other than none is
                // in use. Otherwise it only logs, and the timeout path decides the outcome.
                if (ADGUtils.AdID.getGooglePSSet() || this.window.middleware != ADGConsts.ADGMiddleware.none) {
                    ADGInterstitialWindow.loadedUrl = "https://ad-server.example/adsv/v1" + window.buildRequestUrl(window.context);
                    // Clears the previous page before the new request is loaded into the same
                    // WebView.
                    window.webView.loadUrl("about:blank");
                    window.webView.loadUrl(ADGInterstitialWindow.loadedUrl);
                }
                else {
                    ADGLogger.w("ADG", "Please get the Google Play Services SDK to show ads");
                }
            } catch (NullPointerException e) {
                // webView may no longer be alive; nothing to load into
            }
        }
    }

    static class ADGWebViewClient extends WebViewClient {
        private ADGInterstitialWindow window;

        ADGWebViewClient(ADGInterstitialWindow window) {
            this.window = window;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The ad page stays in the window; a link that the ad opens goes to the browser.
            if (view == window.webView) {
                return false;
            }
            // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that may not be an
            // Activity.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            window.context.startActivity(intent);
            return true;
        }
    }

    static class ADGWebChromeClient extends WebChromeClient {
        private ADGInterstitialWindow window;

        ADGWebChromeClient(ADGInterstitialWindow window) {
            this.window = window;
        }

        @Override
        @SuppressLint("NewApi")
        public boolean onConsoleMessage(ConsoleMessage console_message) {
            // Forwards page console output to logcat; returning true marks the message as handled.
            Log.d("ADG", console_message.message() + " -- From line "
                    + console_message.lineNumber() + " of "
                    + console_message.sourceId());
            return true;
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
                long estimatedDatabaseSize, long totalQuotaUsed, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size, for example 5 MB requested becomes a 10 MB quota.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message msg) {
            // The new WebView is never shown; because it shares ADGWebViewClient, its first
            // navigation goes through shouldOverrideUrlLoading with a view other than
            // window.webView and opens in the browser.
            WebView newView = new WebView(view.getContext());
            newView.setWebViewClient(new ADGWebViewClient(this.window));
            WebView.WebViewTransport transport = (WebView.WebViewTransport) msg.obj;
            transport.setWebView(newView);
            msg.sendToTarget();
            boolean value = super.onCreateWindow(view, isDialog, isUserGesture, msg);

            // On API 19 the request is always reported as handled, whatever the superclass
            // returned.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                return true;
            }

            return value;
        }
    }

    /**
     * The WebView calls these methods on a background thread, so dismiss is posted to the window's
     * handler while the listener is called directly on that thread.
     */
    static class AndroidBridge {
        ADGInterstitialWindow window;

        AndroidBridge(ADGInterstitialWindow window) {
            this.window = window;
        }

        @JavascriptInterface
        public void adClose() {
            // closeNotified is set before dismiss runs, so the dismiss override will not report
            // the close again.
            window.closeNotified = true;
            window.handler.post(new AdCloseAction(this));
            if (ADGInterstitialWindow.listener != null) {
                ADGInterstitialWindow.listener.onInterstitialClose(false);
            }
        }

        @JavascriptInterface
        public void appClose() {
            window.closeNotified = true;
            window.handler.post(new AppCloseAction(this));
            if (ADGInterstitialWindow.listener != null) {
                // appClose reports true to the listener, while adClose and the cancel call report
                // false.
                ADGInterstitialWindow.listener.onInterstitialClose(true);
            }
        }

        @JavascriptInterface
        public void adLoaded() {
            window.loadState = 1;
            // onReceiveInterstitialAd is sent only in interstitial mode, but the timer is
            // cancelled and the storages are saved in every mode.
            if (ADGInterstitialWindow.interstitialMode == ADGConsts.ADGInterstitialMode.interstitial && ADGInterstitialWindow.listener != null) {
                ADGInterstitialWindow.listener.onReceiveInterstitialAd(ADGConsts.ADGInterstitialADNWID.adg, "");
            }
            if (window.timeoutTimer != null) {
                window.timeoutTimer.cancel();
                window.timeoutTimer = null;
            }
            ADGInterstitialWindow.soStorage.save("https://ad-server.example/adsv/v1");
            ADGInterstitialWindow.medibaStorage.save("http://partner-ads.example");
        }

        @JavascriptInterface
        public void adgInterstitalCancel() {
            window.closeNotified = true;
            window.handler.post(new CancelAction(this));
            if (ADGInterstitialWindow.listener != null) {
                ADGInterstitialWindow.listener.onInterstitialClose(false);
            }
        }

        /**
         * AdCloseAction, AppCloseAction and CancelAction each only dismiss the window; the
         * listener has already been told by the bridge method that posted them.
         */
        static class AdCloseAction implements Runnable {
            private AndroidBridge bridge;

            AdCloseAction(AndroidBridge instance) {
                this.bridge = instance;
            }

            @Override
            public void run() {
                bridge.window.dismiss();
            }
        }

        static class AppCloseAction implements Runnable {
            private AndroidBridge bridge;

            AppCloseAction(AndroidBridge instance) {
                this.bridge = instance;
            }

            @Override
            public void run() {
                bridge.window.dismiss();
            }
        }

        static class CancelAction implements Runnable {
            private AndroidBridge bridge;

            CancelAction(AndroidBridge instance) {
                this.bridge = instance;
            }

            @Override
            public void run() {
                bridge.window.dismiss();
            }
        }
    }
}
