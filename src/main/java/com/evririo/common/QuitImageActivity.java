/*
 * Reuses ImageActivity.showImage, so ok is Quit and no is Cancel. Every way out except Quit clears
 * SDK.isOpened; Quit finishes the game's activity instead.
 */
package com.evririo.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.evririo.utils.moreexchange.cache.ImageCache;
import com.gamecc.sdk.R;

import java.io.File;

/** The cached quit image: quit finishes the game's activity and this, cancel or Back only closes this. */
public class QuitImageActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String quit = ((GameApplication) getApplication()).quitImage;
		// Without a quit image, the buttons show under an empty image.
		String file = quit == null ? null : GameApplication.cacheDir + File.separator + ImageCache.keyOf(quit);
		ImageActivity.showImage(this, file, "Quit", "Cancel");
	}

	public void onClick(View v) {
		if (v.getId() == R.id.ok) {
			if (SDK.currentActvity != null) {
				SDK.currentActvity.finish();
			}
		} else {
			SDK.isOpened = false;
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		SDK.isOpened = false;
		super.onBackPressed();
	}
}
