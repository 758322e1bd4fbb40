// Stand-in for the GameFeat SDK (an ad service, not rebuilt): the wall is a plain placeholder dialog.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Dialog;
import android.content.Context;

public class GameFeatAppController {
	public static void show(Context context) {
		Dialog wall = new Dialog(context);
		wall.setTitle("GameFeat");
		wall.show();
	}
}
