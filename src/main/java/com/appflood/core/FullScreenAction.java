/*
 * Opens AFFullScreenActivity through AFListActivity.Helper.start, passing whether the calling
 * activity is full screen and portrait so the new screen can match it.
 */
package com.appflood.core;

import android.app.Activity;
import android.content.Intent;

import com.appflood.AFFullScreenActivity;
import com.appflood.AFListActivity;

public final class FullScreenAction implements Config.Action {

	private Activity activity;

	public FullScreenAction(Activity context) {
		this.activity = context;
	}

	@Override
	public final void execute() {
		Intent intent = new Intent(activity, AFFullScreenActivity.class);
		intent.putExtra("isFull", AFListActivity.Helper.isFullScreen(activity));
		intent.putExtra("isPortrait", AFListActivity.Helper.isPortrait(activity));
		AFListActivity.Helper.start(activity, intent);
	}
}
