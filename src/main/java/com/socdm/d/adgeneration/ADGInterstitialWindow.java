package com.socdm.d.adgeneration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.net.URLEncoder;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;

public class ADGInterstitialWindow extends PopupWindow {
	WebView webView;
	private ADGAdTruthManager adTruthManager;
	static String loadedUrl = null;
	private int retryCount;
	int loadState;
	boolean closeNotified;
	Timer timeoutTimer = null;
	private String adSpaceId;
	private ScrollView scrollView;
	Context context;
	protected static PopupWindow currentWindow;
	protected static ADGConsts.ADGInterstitialMode interstitialMode;
	protected static ADGSOStorage soStorage;
	protected static ADGMedibaStorage medibaStorage;
	protected Handler handler = new Handler();
	protected static ADGInterstitialListener listener;
	ADGConsts.ADGMiddleware middleware = ADGConsts.ADGMiddleware.none;

	public ADGInterstitialWindow(Context context, String adSpaceId, ADGInterstitialListener listener, ADGConsts.ADGInterstitialMode interstitialMode,  ADGConsts.ADGMiddleware mdw) {
		super(context);
		Context appContext = context;
		this.context = appContext;
		currentWindow = this;
		this.adTruthManager = null;
		
		this.adSpaceId = adSpaceId;
		this.listener = listener;
		this.interstitialMode = interstitialMode;
		this.middleware = mdw;

        this.adTruthManager = new ADGAdTruthManager();
        ADGUtils.AdID.initAdIdThread(appContext);
        setupWebView();
        start();
    }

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

            if (!ADGUtils.AdID.getAdOptOut()) {
                String advertisingId = ADGUtils.AdID.getAdID();
                if (advertisingId.length() > 0) {
                    appendParam(stringBuilder, "advertising_id", advertisingId);
                }
            }
            
            String language = Locale.getDefault().getLanguage().toString();
            String locale = Locale.getDefault().toString();
            String tz = TimeZone.getDefault().getID();
            appendParam(stringBuilder, "lang", language);
            appendParam(stringBuilder, "locale", locale);
            appendParam(stringBuilder, "tz", tz);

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

    private void requestAd() {
        if (webView != null) {
        	soStorage.sync("https://ad-server.example/adsv/v1");
        	medibaStorage.sync("http://partner-ads.example");
        	adTruthManager.loadAdTruthJS();

            if (ADGUtils.AdID.isFinished()) {
                loadAdPage();
            }
            else {
            	ADGUtils.AdID.checkProcess(this.context, new ADGInterstitialWindow$1(this));
            }
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
            timeoutTimer = new Timer();
            timeoutTimer.schedule(new ADGInterstitialWindow$2(this), 5000L); 
        }
    }

    final void loadAdPage() {
        adTruthManager.makePayLoad(context, new ADGInterstitialWindow$3(this));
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
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ADGInterstitialWindow$ADGWebViewClient(this, (byte) 0));
        webView.setWebChromeClient(new ADGInterstitialWindow$ADGWebChromeClient(this));
        if (Build.VERSION.SDK_INT >= 17) {
            webView.addJavascriptInterface(new ADGInterstitialWindow$AndroidBridge(this), "medibaappsdk");
        }
        webView.setVisibility(View.VISIBLE);

        
        int desiredAlpha = ( Build.VERSION.SDK_INT >= 16) ? 0 : 126; 
        webView.setBackgroundColor(Color.argb(desiredAlpha, 0, 0, 0));

        scrollView.addView(webView);
        layout.addView(scrollView);

        scrollView.setFillViewport(true);
        ADGUtils.Cookies.init(context);
        soStorage = new ADGSOStorage(context);
        medibaStorage = new ADGMedibaStorage(context);
        layout.setVisibility(View.VISIBLE);
    }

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
}
