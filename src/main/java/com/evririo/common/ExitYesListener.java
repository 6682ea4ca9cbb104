package com.evririo.common;

import android.app.Dialog;
import android.view.View;

import com.evririo.utils.ui.OnExitListener;

/** Yes in the exit dialog with listeners: closes it and tells the exit listener. */
class ExitYesListener implements View.OnClickListener {
	private final Dialog dialog;
	private final OnExitListener listener;

	ExitYesListener(Dialog dialog, OnExitListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	public void onClick(View v) {
		dialog.dismiss();
		if (listener != null) {
			listener.onExit();
		}
	}
}
