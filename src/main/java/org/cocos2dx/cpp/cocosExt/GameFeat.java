/*
 * Exposes a static call that opens the GameFeat wall with the context taken from
 * AppActivity.getContext(). The instance constructor does nothing.
 */
package org.cocos2dx.cpp.cocosExt;

import android.content.Context;
import android.util.Log;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

import org.cocos2dx.cpp.AppActivity;

public class GameFeat {
	private static final String TAG = "GameFeat";
	public static void showWall() {
		Log.d(TAG,"showWall called");
		Context context = AppActivity.getContext();
		GameFeatAppController.show(context);
	}
	public GameFeat() {
	}
}
