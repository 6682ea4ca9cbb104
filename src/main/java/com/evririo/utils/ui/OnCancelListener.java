package com.evririo.utils.ui;

/** Told when the player closes SDK.exit's dialog without quitting. */
public interface OnCancelListener {
	void onCancel();
}
