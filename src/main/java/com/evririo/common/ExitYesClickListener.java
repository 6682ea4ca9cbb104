package com.evririo.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Yes in the exit dialog: closes it and finishes the activity. */
class ExitYesClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private final Activity activity;

	ExitYesClickListener(Dialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
