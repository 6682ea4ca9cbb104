package com.evririo.utils.ui;

/** Told when the player asks for more games in SDK.exit's dialog. */
public interface MoreClickListener {
	void onMoreClick();
}
