// Stand-in for the AppC SDK's match-app list ad (an ad service, not rebuilt): each refresh answers with placeholder bitmaps.
package net.dravivan.cloud.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;

public class AppCMatchApp {
	private final OnAppCMatchAppListener listener;

	public interface OnAppCMatchAppListener {
		void onMatchAppCreateLayout(String title, String package_name, String url, Bitmap icon, Bitmap bannerView);
	}

	public AppCMatchApp(OnAppCMatchAppListener listener) {
		this.listener = listener;
	}

	public void refresh() {
		Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		icon.eraseColor(Color.YELLOW);
		Bitmap banner = Bitmap.createBitmap(320, 50, Bitmap.Config.ARGB_8888);
		banner.eraseColor(Color.BLUE);
		listener.onMatchAppCreateLayout("AppC", "", "", icon, banner);
	}
}
