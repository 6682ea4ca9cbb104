package com.evririo.common;

import android.content.Context;

import com.evririo.utils.moreexchange.cache.ImageCache;

import java.io.File;

public class SplashGate {

	/** True when a splash ad is cached and its image is on disk. */
	public static boolean canShow(Context context) {
		SplashAd ad = ((AdApplication) context.getApplicationContext()).getSplashAd();
		return ad != null && ad.imagePath != null
				&& new File(GameApplication.cacheDir, ImageCache.keyOf(ad.imagePath)).exists();
	}
}
