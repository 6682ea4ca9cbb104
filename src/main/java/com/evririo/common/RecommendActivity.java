/*
 * Reads the more games loaded by GameApplication.loadPromotion, binds the first one's icon, title
 * and description through MoreGamesActivity.bind, and keeps that game for the download button.
 */
package com.evririo.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.evririo.utils.moreexchange.MoreGamesActivity;
import com.evririo.utils.moreexchange.data.AppData;
import com.gamecc.sdk.R;

import java.util.List;

/** Recommends the first of the more games: download opens its market page, cancel closes. */
public class RecommendActivity extends Activity implements View.OnClickListener {
	private AppData game;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_dialog_recommend);
		List<AppData> games = ((GameApplication) getApplication()).getMoreGames();
		// With no promotion data yet it closes at once, before game or the listeners are set, so
		// onClick never sees a null game.
		if (games.isEmpty()) {
			finish();
			return;
		}
		game = games.get(0);
		MoreGamesActivity.bind(game, findViewById(R.id.r_dlg_icon), findViewById(R.id.r_dlg_title),
				findViewById(R.id.r_dlg_desc));
		findViewById(R.id.r_dlg_download).setOnClickListener(this);
		findViewById(R.id.r_dlg_cancel).setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.r_dlg_download) {
			MoreGamesActivity.openMarket(this, game.pname);
		}
		finish();
	}
}
