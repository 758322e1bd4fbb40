package com.socdm.d.adgeneration;

class ADGInterstitialWindow$3 implements ADGAdTruthManager.ProcessListener {
	private ADGInterstitialWindow window;
	
	ADGInterstitialWindow$3(ADGInterstitialWindow window) {
		this.window = window;
	}
	
	@Override
	public void finishProcess() {
		try {
            if (ADGUtils.AdID.getGooglePSSet() || this.window.middleware != ADGConsts.ADGMiddleware.none) {
            	ADGInterstitialWindow.loadedUrl = "https://ad-server.example/adsv/v1" + window.buildRequestUrl(window.context);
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
