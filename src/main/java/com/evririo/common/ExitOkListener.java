package com.evririo.common;

import android.app.Dialog;
import android.view.View;

import com.evririo.utils.ui.OnCancelListener;

/** Ok or no in the exit dialog: closes it and tells the cancel listener, when there is one. */
class ExitOkListener implements View.OnClickListener {
	private final Dialog dialog;
	private final OnCancelListener listener;

	ExitOkListener(Dialog dialog, OnCancelListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	public void onClick(View v) {
		dialog.dismiss();
		if (listener != null) {
			listener.onCancel();
		}
	}
}
