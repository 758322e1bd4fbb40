/*
 * The game's entry activity. After the parent's setup, it starts two Aid plugins that share one
 * media code, one for pop-up images and one for plain text, and then starts Metaps.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import jp.live_aid.aid.AdController.CreativeStyle;

import net.dravivan.cloud.plugin.c2dx.AppCCloudActivity;

import org.cocos2dx.cpp.cocosExt.AidPlugin;
import org.cocos2dx.cpp.cocosExt.Metaps;

public class AppActivity extends AppCCloudActivity {
	/*
	 * Aid のメディアコード
	 */
	private static final String AID_MEDIA_CODE = "YOUR_AID_MEDIA_CODE";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new AidPlugin(AID_MEDIA_CODE, this, CreativeStyle.POPUP_IMAGE);
		new AidPlugin(AID_MEDIA_CODE, this, CreativeStyle.PLAIN_TEXT);
		Metaps.initMetaps();
	}
}
