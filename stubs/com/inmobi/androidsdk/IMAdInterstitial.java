/*
 * Stand-in for the InMobi SDK's IMAdInterstitial (com.inmobi.androidsdk.IMAdInterstitial). No
 * network: loadNewAd makes it READY with a placeholder ad at once and tells the listener on the next
 * turn of the main thread; show opens the placeholder as a dialog with a line of text (ACTIVE),
 * and closing it tells the listener and makes it INIT again.
 */
package com.inmobi.androidsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class IMAdInterstitial {
	public enum State { INIT, LOADING, READY, ACTIVE }

	private static final String TAG = "InMobi";
	private final Activity activity;
	private final String appId;
	private IMAdInterstitialListener listener;
	private State state = State.INIT;

	public IMAdInterstitial(Activity activity, String appId) {
		this.activity = activity;
		this.appId = appId;
	}

	public void loadNewAd(IMAdRequest request) {
		Log.i(TAG, "loadNewAd " + appId);
		state = State.READY;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onAdRequestLoaded(IMAdInterstitial.this);
			}
		});
	}

	public void setIMAdInterstitialListener(IMAdInterstitialListener listener) {
		this.listener = listener;
	}

	public State getState() {
		return state;
	}

	public void show() {
		Log.i(TAG, "show " + appId);
		state = State.ACTIVE;
		new AlertDialog.Builder(activity).setMessage("InMobi interstitial (stand-in)")
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						state = State.INIT;
						if (listener != null)
							listener.onDismissAdScreen(IMAdInterstitial.this);
					}
				}).show();
	}
}
