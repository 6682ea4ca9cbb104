/*
 * Stand-in for the Google AdMob SDK's InterstitialAd (com.google.ads.InterstitialAd). No network:
 * loadAd answers the listener on the next turn of the main thread with this placeholder ad, and
 * show opens it as a dialog with a line of text; closing it tells the listener.
 */
package com.google.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
	private static final String TAG = "AdMob";
	private final Activity activity;
	private final String adUnitId;
	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.activity = activity;
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "interstitial loadAd " + adUnitId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onReceiveAd(InterstitialAd.this);
			}
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void show() {
		Log.i(TAG, "interstitial show " + adUnitId);
		new AlertDialog.Builder(activity).setMessage("AdMob interstitial (stand-in)")
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						if (listener != null)
							listener.onDismissScreen(InterstitialAd.this);
					}
				}).show();
	}
}
