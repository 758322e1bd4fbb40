// Stand-in for Millennial Media's interstitial (an ad service, not rebuilt): fetch answers on the main looper, display shows a placeholder dialog.
package com.millennialmedia.android;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MMInterstitial implements MMAd {
	private final Context context;
	private String apid = null;
	private RequestListener listener = null;

	public MMInterstitial(Context context) {
		this.context = context;
	}

	public void setMMRequest(MMRequest request) {
	}

	public void setApid(String apid) {
		this.apid = apid;
	}

	public void setListener(RequestListener listener) {
		this.listener = listener;
	}

	public void fetch() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (apid == null || apid.length() == 0) {
					listener.requestFailed(MMInterstitial.this, new MMException("apid is empty"));
				} else {
					listener.requestCompleted(MMInterstitial.this);
				}
			}
		});
	}

	public void display() {
		Dialog ad = new Dialog(context);
		ad.setTitle("Millennial Media");
		ad.show();
	}
}
