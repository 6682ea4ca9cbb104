package com.evririo.utils.moreexchange.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evririo.common.GameApplication;

import java.io.File;

/**
 * The promotion images that KenelService downloads into GameApplication.cacheDir.
 */
public class ImageCache {

	/** The cache file name of an image URL: "img-" + the hash of the part after the last '/'. */
	public static String keyOf(String url) {
		int i = url.lastIndexOf('/');
		return "img-" + (i > 0 ? url.substring(i + 1) : url).hashCode();
	}

	/** The cached image of that key, or null. */
	public static Bitmap getBitmapFromCache(String key) {
		File file = new File(GameApplication.cacheDir, key);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}
}
