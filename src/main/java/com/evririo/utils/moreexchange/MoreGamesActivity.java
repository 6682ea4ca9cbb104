/*
 * Lists the games from GameApplication.getMoreGames in a ListView and fills each row through bind
 * with the cached icon and the game's text. A tap on a row hands that game's pname to openMarket.
 */
package com.evririo.utils.moreexchange;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evririo.common.GameApplication;
import com.evririo.utils.moreexchange.cache.ImageCache;
import com.evririo.utils.moreexchange.data.AppData;
import com.gamecc.sdk.R;

/**
 * The more-games list: icon, name and description of each game; a row opens its market page. The
 * extra "page" selects that row.
 */
public class MoreGamesActivity extends Activity implements AdapterView.OnItemClickListener {

	/** Opens the market page of a package. */
	public static void openMarket(Context context, String pname) {
		// With no app for market links, the ActivityNotFoundException is dropped and the tap does
		// nothing.
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pname)));
		} catch (ActivityNotFoundException e) {
		}
	}

	/** Shows a game's cached icon, name and description in three views. */
	public static void bind(AppData game, View icon, View name, View desc) {
		((ImageView) icon).setImageBitmap(ImageCache.getBitmapFromCache(ImageCache.keyOf(game.icon)));
		((TextView) name).setText(game.name);
		((TextView) desc).setText(game.desc);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_moregames_activity);
		ListView list = findViewById(android.R.id.list);
		// Resource 0 is never inflated, because getView below builds its own rows.
		list.setAdapter(new ArrayAdapter<AppData>(this, 0, ((GameApplication) getApplication()).getMoreGames()) {
			@Override
			public View getView(int position, View row, ViewGroup parent) {
				// A recycled row keeps its views and is only bound again.
				if (row == null) {
					row = getLayoutInflater().inflate(R.layout.common_more_listitem, parent, false);
				}
				// An icon with no cached file gives a null bitmap, which leaves the ImageView
				// empty.
				bind(getItem(position), row.findViewById(R.id.appIcon), row.findViewById(R.id.appName),
						row.findViewById(R.id.appDesc));
				return row;
			}
		});
		list.setOnItemClickListener(this);
		try {
			// A missing extra reaches parseInt as null and throws, so the list stays at the top;
			// "2" selects the third row.
			list.setSelection(Integer.parseInt(getIntent().getStringExtra("page")));
		} catch (Exception e) {
			// no page asked for
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		openMarket(this, ((AppData) parent.getItemAtPosition(position)).pname);
	}
}
