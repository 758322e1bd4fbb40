// Stand-in for the Aid SDK's controller (an ad service, not rebuilt): counts attempts, asks the blocker and shows a plain dialog.
package jp.live_aid.aid;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.EnumMap;
import java.util.Map;

public class AdController {
	public enum CreativeStyle { POPUP_IMAGE, PLAIN_TEXT }

	public enum DialogType { ON_DEMAND, ON_EXIT }

	public interface DialogBlocker {
		boolean shouldBlock(AdController adController, DialogType dialogType);
	}

	private final Activity activity;
	private CreativeStyle creativeStyle = CreativeStyle.POPUP_IMAGE;
	private DialogBlocker dialogBlocker = null;
	private final Map<DialogType, Integer> attempts = new EnumMap<DialogType, Integer>(DialogType.class);

	/**
	 * The media code is ignored in this stub, unlike the Aid SDK, which uses it to identify the
	 * app when fetching ads.
	 */
	public AdController(String mediaCode, Activity activity) {
		this.activity = activity;
	}

	public void setCreativeStyle(CreativeStyle creativeStyle) {
		this.creativeStyle = creativeStyle;
	}

	public CreativeStyle getCreativeStyle() {
		return creativeStyle;
	}

	public void setDialogBlocker(DialogBlocker dialogBlocker) {
		this.dialogBlocker = dialogBlocker;
	}

	public int countAttemptsToShowDialogOfType(DialogType dialogType) {
		Integer count = attempts.get(dialogType);
		return count == null ? 0 : count;
	}

	public void showDialog(DialogType dialogType) {
		attempts.put(dialogType, countAttemptsToShowDialogOfType(dialogType) + 1);
		if (dialogBlocker != null && dialogBlocker.shouldBlock(this, dialogType)) {
			return;
		}
		// The dialog shows only a Close button, plus Quit for ON_EXIT, with no ad creative, and
		// the creative style has no effect, unlike the Aid SDK, which shows a fetched ad.
		final Dialog dialog = new Dialog(activity);
		LinearLayout layout = new LinearLayout(activity);
		addButton(layout, "Close", dialog, false);
		if (dialogType == DialogType.ON_EXIT) {
			addButton(layout, "Quit", dialog, true);
		}
		dialog.setContentView(layout);
		dialogDidCreated(dialog);
		dialog.show();
		dialogDidShow(dialog);
	}

	private void addButton(LinearLayout layout, String text, final Dialog dialog, final boolean quit) {
		Button button = new Button(activity);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (quit) {
					dialogQuitButtonWasClicked(dialog, view);
				} else {
					dialogCloseButtonWasClicked(dialog, view);
				}
			}
		});
		layout.addView(button);
	}

	protected void dialogDidCreated(Dialog dialog) {
	}

	protected void dialogDidShow(Dialog dialog) {
	}

	protected void dialogCloseButtonWasClicked(Dialog dialog, View view) {
		dialog.dismiss();
	}

	protected void dialogQuitButtonWasClicked(Dialog dialog, View view) {
		dialog.dismiss();
		activity.finish();
	}
}
