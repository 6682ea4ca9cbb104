/*
 * A dialog-styled screen whose three buttons all end with finish, whatever else they do.
 */
package com.evririo.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evririo.utils.moreexchange.MoreGamesActivity;
import com.gamecc.sdk.R;

/** Rate opens the game's market page, share sends a text about it, cancel closes. */
public class RateActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_dialog_rate);
		findViewById(R.id.dialog_rate_btn).setOnClickListener(this);
		findViewById(R.id.dialog_share_btn).setOnClickListener(this);
		findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.dialog_rate_btn) {
			// Rates this app itself, using its own package name.
			MoreGamesActivity.openMarket(this, getPackageName());
		} else if (v.getId() == R.id.dialog_share_btn) {
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			// The text joins the app's label with its store link, built from the package name.
			send.putExtra(Intent.EXTRA_TEXT, "Playing " + getApplicationInfo().loadLabel(getPackageManager())
					+ ", https://play.google.com/store/apps/details?id=" + getPackageName());
			// If no app handles ACTION_SEND, the share does nothing, and the activity still
			// finishes.
			try {
				startActivity(send);
			} catch (ActivityNotFoundException e) {
			}
		}
		finish();
	}
}
