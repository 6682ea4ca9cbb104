/*
 * Stand-in for the Chartboost SDK (com.chartboost.sdk.Chartboost). No network: caching an
 * interstitial marks one as ready for its location at once, and showing it opens a dialog with a
 * line of text on the activity and uses it up. Each call is logged.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
	private static final String TAG = "Chartboost";
	private static final String DEFAULT_LOCATION = "Default";
	private static Chartboost instance;

	public String appId;
	private Activity activity;
	private final Set<String> cached = new HashSet<String>();

	public static Chartboost sharedChartboost() {
		if (instance == null)
			instance = new Chartboost();
		return instance;
	}

	public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
		Log.i(TAG, "onCreate " + appId);
		this.activity = activity;
		this.appId = appId;
	}

	public void startSession() {
		Log.i(TAG, "startSession " + appId);
	}

	public void onStart(Activity activity) {
		Log.i(TAG, "onStart");
		this.activity = activity;
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public boolean hasCachedInterstitial() {
		return hasCachedInterstitial(DEFAULT_LOCATION);
	}

	public boolean hasCachedInterstitial(String location) {
		return cached.contains(location);
	}

	public void cacheInterstitial() {
		cacheInterstitial(DEFAULT_LOCATION);
	}

	public void cacheInterstitial(String location) {
		Log.i(TAG, "cacheInterstitial " + location);
		cached.add(location);
	}

	public void showInterstitial() {
		showInterstitial(DEFAULT_LOCATION);
	}

	public void showInterstitial(String location) {
		Log.i(TAG, "showInterstitial " + location);
		cached.remove(location);
		new AlertDialog.Builder(activity).setMessage("Chartboost interstitial (stand-in): " + location).show();
	}
}
