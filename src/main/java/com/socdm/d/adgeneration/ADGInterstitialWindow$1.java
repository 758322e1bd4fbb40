package com.socdm.d.adgeneration;

class ADGInterstitialWindow$1 implements ADGUtils.AdID.ProcessListener {
	private ADGInterstitialWindow window;

	ADGInterstitialWindow$1(ADGInterstitialWindow window) {
		this.window = window;
	}

	@Override
	public void finishProcess() {
		window.loadAdPage();
	}
}
