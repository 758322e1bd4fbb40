/*
 * Static bridge to the metaps offer wall. initMetaps must run first: it caches the activity from
 * AppActivity, initializes the SDK with a MetapsReceiver that gets earned points, and then sends
 * the install report. goMetapsOfferWall sends the install report again before it launches the wall
 * with the cached activity. Each SDK call catches any exception, prints its stack trace and shows
 * the message in a long toast instead of rethrowing it.
 */
package org.cocos2dx.cpp.cocosExt;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import net.metaps.sdk.Factory;

import org.cocos2dx.cpp.AppActivity;

public class Metaps {

	private static final String TAG = "Metaps";
	private static Activity activity;
	public static final String PREFS_NAME = "EscapeUnemaru2AppPref";
	public static final String POINTS_PARAM = "metapsPoints";
	private static final int SDK_MODE = 0;

	/*
	 * metaps offer のアプリケーションID
	 */
	private static final String APPLICATION_ID = "YOUR_METAPS_APPLICATION_ID";

	private static String endUserId = null;
	private static String scenario = null;

	public static void goMetapsOfferWall(){
		Log.d(TAG, "goMetapsOfferWall");
		runInstallReport();
		try {
			Factory.launchOfferWall(activity, endUserId, scenario);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
	/*
	 * metaps offer の初期化処理。
	 * 獲得したポイントは MetapsReceiver に通知される。
	 */
	public static void initMetaps() {
		Log.d(TAG, "initMetaps");
		// The cast assumes the returned context is an Activity; any other Context type throws
		// ClassCastException here.
		activity = (Activity) AppActivity.getContext();
		try {
			// リワード受取有効化
			Factory.initialize(activity, new MetapsReceiver(), APPLICATION_ID, SDK_MODE);
			Log.d(TAG, "initialize");
		} catch (Exception e) {
			Log.d(TAG, "initialize Exception");
			e.printStackTrace();
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
		}

		// 初期化後にインストール報告を行う
		runInstallReport();
	}

	public static void runInstallReport() {
		Log.d(TAG, "runInstallReport");
		try {
			Factory.runInstallReport();
			Log.d(TAG, "Factory.runINstallReport");
		} catch (Exception e) {
			Log.d(TAG, "Factory.runINstallReport Exception");
			e.printStackTrace();
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
