/*
 * Stand-in for the Google AdMob SDK's banner view (com.google.ads.AdView). No network: loadAd shows
 * a plain placeholder banner (a line of text on a solid colour) and logs the request.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
	private static final String TAG = "AdMob";
	private final String adUnitId;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.adUnitId = adUnitId;
		float density = activity.getResources().getDisplayMetrics().density;
		setWidth((int) (size.width * density));
		setHeight((int) (size.height * density));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(0, 90, 160));
		setTextColor(Color.WHITE);
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "banner loadAd " + adUnitId);
		setText("AdMob banner (stand-in)");
	}

	public void destroy() {
		Log.i(TAG, "banner destroy " + adUnitId);
	}
}
