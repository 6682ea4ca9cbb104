/*
 * Cycles through GameApplication.splashImages, drawing each from ImageCache by its key. The
 * activity is itself the Runnable the handler reposts every IMAGE_MILLIS until the list runs out,
 * leaving the last image on screen; the start button finishes.
 */
package com.evririo.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.evririo.utils.moreexchange.cache.ImageCache;
import com.gamecc.sdk.R;

import java.util.List;

/** The multi-image splash: the cached splash images one after another, and a start button. */
public class MultImageActivity extends Activity implements Runnable, View.OnClickListener {
	static final long IMAGE_MILLIS = 3000;
	private final Handler handler = new Handler();
	private List<String> images;
	private int index = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_multimage_activity);
		images = ((GameApplication) getApplication()).splashImages;
		findViewById(R.id.start).setOnClickListener(this);
		// Shows the first image at once; an empty list shows nothing and posts nothing.
		run();
	}

	/** Shows the next image. */
	public void run() {
		if (index < images.size()) {
			((ImageView) findViewById(R.id.imageView))
					.setImageBitmap(ImageCache.getBitmapFromCache(ImageCache.keyOf(images.get(index++))));
			handler.postDelayed(this, IMAGE_MILLIS);
		}
	}

	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Drops the pending post so run never touches the views of a destroyed activity.
		handler.removeCallbacks(this);
		super.onDestroy();
	}
}
