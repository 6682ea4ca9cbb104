package com.evririo.common;

import android.content.DialogInterface;
import android.view.View;

/** The exit dialog closed: another one may open, and the banner shows again. */
class ExitDismissListener implements DialogInterface.OnDismissListener {

	public void onDismiss(DialogInterface dialog) {
		SDK.isOpened = false;
		if (SDK.adView != null) {
			SDK.adView.setVisibility(View.VISIBLE);
		}
	}
}
