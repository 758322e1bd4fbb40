/*
 * Wraps the ad controller so that native code can show ad dialogs through static calls. Each
 * constructor call stores itself in one of two static slots according to its creative style. A
 * POPUP_IMAGE instance goes to _instance and gets the dialog blocker, and any other style goes to
 * _instance2. A later instance of the same kind replaces the earlier one. The static show methods
 * post their work to the main looper, so each dialog is shown on the UI thread.
 */
package org.cocos2dx.cpp.cocosExt;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import jp.live_aid.aid.AdController;

public class AidPlugin extends AdController
{
	// POPUP_IMAGE スタイルのインスタンス（ブロッカー付き）
	static AidPlugin _instance = null;
	// POPUP_IMAGE 以外のスタイルのインスタンス
	static AidPlugin _instance2 = null;
	public AidPlugin(String adId, Activity activity, CreativeStyle style)
	{
		super(adId, activity);
		if(CreativeStyle.POPUP_IMAGE == style){
			_instance = this;
			_instance.setCreativeStyle(style);
			setDialogBlocker(new AidPluginDialogBlocker());
		}else{
			_instance2 = this;
			_instance2.setCreativeStyle(style);
		}
	}
	/**
	 * A POPUP_IMAGE instance must be constructed first, because the posted task reads _instance
	 * only when it runs.
	 */
	public static void showDialogOnDemand(){
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				_instance.showDialog(DialogType.ON_DEMAND);
			}
		});
	}
	public static void showDialogOnDemandText(){
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				_instance2.showDialog(DialogType.ON_DEMAND);
			}
		});
	}
	public static void showDialogOnExit(){
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				_instance.showDialog(DialogType.ON_EXIT);
			}
		});
	}
	@Override
	protected void dialogCloseButtonWasClicked(Dialog dialog, View view) {
		super.dialogCloseButtonWasClicked(dialog, view);
	}
	@Override
	protected void dialogDidCreated(Dialog dialog) {
		super.dialogDidCreated(dialog);
		// Keeps the back key from cancelling every dialog this controller creates.
		dialog.setCancelable(false);
	}
	@Override
	protected void dialogDidShow(Dialog dialog) {
		super.dialogDidShow(dialog);
	}
	@Override
	protected void dialogQuitButtonWasClicked(Dialog dialog, View view) {
		super.dialogQuitButtonWasClicked(dialog, view);
	}

	/**
	 * 試行回数を割る数が1ならすべて表示、2なら2回に1回表示を抑える。
	 */
	static class AidPluginDialogBlocker implements DialogBlocker {
		@Override
		public boolean shouldBlock(AdController adController, DialogType dialogType) {
			// Exit dialogs and PLAIN_TEXT creatives are never blocked. For other dialogs the
			// divisor is 1, so any attempt count, such as 3, leaves remainder 0 and this returns
			// false.
			if(dialogType != DialogType.ON_EXIT && adController.getCreativeStyle() != CreativeStyle.PLAIN_TEXT && adController.countAttemptsToShowDialogOfType(dialogType)%1 != 0){
				return true;
			}
			return false;
		}
	}
}
