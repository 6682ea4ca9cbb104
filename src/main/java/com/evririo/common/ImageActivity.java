/*
 * Shows an image ad with two buttons built in code. onCreate picks the image and texts from the
 * extras or the cached splash ad, showImage builds the views, and onClick acts on ok and always
 * finishes. QuitImageActivity reuses showImage with its own texts and click handling.
 */
package com.evririo.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evririo.utils.moreexchange.cache.ImageCache;
import com.gamecc.sdk.R;

import java.io.File;

/**
 * A full-screen image ad (extras name, ok, close, action, duration, pname; without extras the
 * cached splash ad). Ok runs the action: a link opens, "autoinstall" installs cacheDir/pname.apk.
 * Close finishes, and so does a duration above 0 after that many seconds.
 */
public class ImageActivity extends Activity implements View.OnClickListener {
	/**
	 * Ok's action, kept from onCreate for onClick; when it is null, ok only finishes.
	 */
	private String action;
	private String pname;

	/** Shows an image file above an ok and a close button (ids ok and no). */
	static void showImage(Activity activity, String file, String okText, String closeText) {
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		ImageView image = new ImageView(activity);
		image.setId(R.id.imageView);
		if (file != null) {
			image.setImageBitmap(BitmapFactory.decodeFile(file));
		}
		// Height 0 with weight 1 lets the image take all the height the button row leaves.
		root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout buttons = new LinearLayout(activity);
		// Fixed ids let onClick in either activity tell ok from close.
		int[] ids = { R.id.ok, R.id.no };
		String[] texts = { okText, closeText };
		for (int i = 0; i < 2; i++) {
			Button button = new Button(activity);
			button.setId(ids[i]);
			button.setText(texts[i]);
			// The cast requires the activity to implement View.OnClickListener, as ImageActivity
			// and QuitImageActivity do; any other activity would throw ClassCastException here.
			button.setOnClickListener((View.OnClickListener) activity);
			buttons.addView(button);
		}
		root.addView(buttons);
		activity.setContentView(root);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String name = intent.getStringExtra("name");
		String ok = intent.getStringExtra("ok");
		String close = intent.getStringExtra("close");
		action = intent.getStringExtra("action");
		pname = intent.getStringExtra("pname");
		int duration = intent.getIntExtra("duration", 0);
		SplashAd ad = ((AdApplication) getApplication()).getSplashAd();
		// Extras win: the cached splash ad fills in only when no name extra came and the ad has an
		// image. Its file is the image's cache key inside cacheDir, the name KenelService saves it
		// under.
		if (name == null && ad != null && ad.imagePath != null) {
			name = GameApplication.cacheDir + File.separator + ImageCache.keyOf(ad.imagePath);
			ok = ad.okText;
			close = ad.closeText;
			action = ad.action;
			pname = ad.packageName;
			duration = ad.duration;
		}
		// Missing button texts fall back to OK and Close.
		showImage(this, name, ok == null ? "OK" : ok, close == null ? "Close" : close);
		// Duration is in seconds: a duration of 5 posts finish after 5000 ms.
		if (duration > 0) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					finish();
				}
			}, duration * 1000L);
		}
	}

	public void onClick(View v) {
		// Only ok with an action does anything more; close, or ok without an action, just
		// finishes.
		if (v.getId() == R.id.ok && action != null) {
			try {
				if ("autoinstall".equals(action)) {
					Intent install = new Intent(Intent.ACTION_VIEW);
					// Hands cacheDir/<pname>.apk to the system package installer view.
					install.setDataAndType(Uri.fromFile(new File(GameApplication.cacheDir, pname + ".apk")),
							"application/vnd.android.package-archive");
					startActivity(install);
				} else {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action)));
				}
			} catch (Exception e) {
				// nothing handles the link
			}
		}
		finish();
	}
}
