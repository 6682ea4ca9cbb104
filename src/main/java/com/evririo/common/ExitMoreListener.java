package com.evririo.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.evririo.utils.ui.MoreClickListener;

/** More in the exit dialog: closes it and tells the more listener, or else opens more games. */
class ExitMoreListener implements View.OnClickListener {
	private final Dialog dialog;
	private final MoreClickListener listener;
	private final Activity activity;

	ExitMoreListener(Dialog dialog, MoreClickListener listener, GameApplication app, Activity activity) {
		this.dialog = dialog;
		this.listener = listener;
		this.activity = activity;
	}

	public void onClick(View v) {
		dialog.dismiss();
		if (listener != null) {
			listener.onMoreClick();
		} else {
			SDK.startMoreActivity(activity);
		}
	}
}
