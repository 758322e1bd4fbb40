/*
 * Game activity that forwards its lifecycle events to the static AppCCloudPlugin helper and
 * receives the AppC SDK callbacks. onCreate registers this activity with the plugin. onResume
 * re-initializes the cut-in and refreshes the list ad. finish and configuration changes are passed
 * on after the superclass has handled them. The start callback only logs whether initialization
 * succeeded, and the list-ad layout callback hands just the banner bitmap to the plugin.
 */
package net.dravivan.cloud.plugin.c2dx;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.growthpush.cocos2dx.GrowthPushCocos2dxActivity;

import net.dravivan.cloud.sdk.AppCCloud.OnAppCCloudStartedListener;
import net.dravivan.cloud.sdk.AppCMatchApp.OnAppCMatchAppListener;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppCCloudActivity extends GrowthPushCocos2dxActivity
		implements
		OnAppCCloudStartedListener, OnAppCMatchAppListener {
	static final String TAG = "AppActivity";

	@Override
	public void finish() {
		super.finish();
		AppCCloudPlugin.finish();
	}
	
	@Override
	public void onAppCCloudStarted(boolean success) {
		if(success){
			Log.d("AppCCloudActivity::onAppCCloudStarted" , "AppCの初期化成功");
		}else{
			Log.d("AppCCloudActivity::onAppCCloudStarted" , "AppCの初期化失敗です・・");
		}
	    
	}	

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AppCCloudPlugin.configurationChanged();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Registered after super.onCreate so that the plugin already holds this activity when
		// onResume makes its first cut-in and list-ad calls.
		AppCCloudPlugin.setActivity(this);
	}
	
	@Override
	  public Cocos2dxGLSurfaceView onCreateView(){
	    Log.d("onCreateView","おんくえりえいとおおおおおおおおおおおおおお");
	    Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
	    // RGB565, 16-bit depth, 8-bit stencil
	    glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

	    return glSurfaceView;
	  }

	@Override
	protected void onResume() {
		super.onResume();
		// カットインの初期化
		AppCCloudPlugin.initCutin();
		// 一覧表示広告のリフレッシュ
		AppCCloudPlugin.refreshMatchApp();
	}

	@Override
	public void onMatchAppCreateLayout(String title, String package_name,
			String url, Bitmap icon, Bitmap bannerView) {
		// 一覧表示広告のセット呼び出し
		AppCCloudPlugin.setMatchAppBannerView(bannerView);
	}
}
