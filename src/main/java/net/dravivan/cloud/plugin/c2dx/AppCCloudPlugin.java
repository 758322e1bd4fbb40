/*
 * A static bridge that lets game code drive the AppC Cloud SDK. setActivity must be called first,
 * since every other method uses the activity, SDK and match-app objects it stores. The banner
 * image view is created once for each activity and then reused.
 */
package net.dravivan.cloud.plugin.c2dx;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import net.dravivan.cloud.sdk.AppCCloud;
import net.dravivan.cloud.sdk.AppCMatchApp;

public class AppCCloudPlugin {
	private static Activity activity = null;
	private static AppCCloud appCCloud = null;
	private static AppCMatchApp matchApp = null;
	private static ImageView matchAppBannerView = null;

	public static void setActivity(AppCCloudActivity appCCloudActivity) {
		activity = appCCloudActivity;
		// Cleared so the next bitmap creates a view on this activity instead of reusing one from
		// an earlier activity.
		matchAppBannerView = null;
		appCCloud = new AppCCloud(appCCloudActivity).start();
		matchApp = new AppCMatchApp(appCCloudActivity);
	}

	public static void initCutin() {
		appCCloud.initCutin();
	}

	public static void refreshMatchApp() {
		matchApp.refresh();
	}

	// 一覧表示広告のバナーをゲーム画面の上に表示する
	public static void setMatchAppBannerView(Bitmap bannerView) {
		// Only the first bitmap adds a view. Later bitmaps just replace its image.
		if (matchAppBannerView == null) {
			matchAppBannerView = new ImageView(activity);
			activity.addContentView(matchAppBannerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		matchAppBannerView.setImageBitmap(bannerView);
	}

	/**
	 * A configuration change only refreshes the match-app list.
	 */
	public static void configurationChanged() {
		refreshMatchApp();
	}

	public static void finish() {
		appCCloud.finish();
	}
}
