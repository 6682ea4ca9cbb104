package com.evririo.common;

import android.app.Application;

public class AdApplication extends Application {
	public static long startTime;
	protected SplashAd splashAd;

	/** The cached splash ad, or null. */
	public SplashAd getSplashAd() {
		return splashAd;
	}
}
