package com.evririo.utils.ui;

/** Told when the player chooses to quit in SDK.exit's dialog. */
public interface OnExitListener {
	void onExit();
}
