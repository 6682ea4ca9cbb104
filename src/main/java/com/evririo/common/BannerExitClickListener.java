package com.evririo.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.evririo.utils.moreexchange.MoreGamesActivity;
import com.evririo.utils.moreexchange.data.AppData;

/** A promoted game in the exit dialog: closes the dialog and opens the game's market page. */
class BannerExitClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private final AppData game;
	private final Activity activity;

	BannerExitClickListener(Dialog dialog, AppData game, GameApplication app, Activity activity) {
		this.dialog = dialog;
		this.game = game;
		this.activity = activity;
	}

	public void onClick(View v) {
		dialog.dismiss();
		MoreGamesActivity.openMarket(activity, game.pname);
	}
}
