// Stand-in for the AppC SDK's entry (an ad service, not rebuilt): starting answers at once, the cut-in and the end are logged.
package net.dravivan.cloud.sdk;

import android.util.Log;

public class AppCCloud {
	private static final String TAG = "AppCCloud";
	private final OnAppCCloudStartedListener listener;

	public interface OnAppCCloudStartedListener {
		void onAppCCloudStarted(boolean success);
	}

	public AppCCloud(OnAppCCloudStartedListener listener) {
		this.listener = listener;
	}

	public AppCCloud start() {
		listener.onAppCCloudStarted(true);
		return this;
	}

	public void initCutin() {
		Log.d(TAG, "initCutin");
	}

	public void finish() {
		Log.d(TAG, "finish");
	}
}
