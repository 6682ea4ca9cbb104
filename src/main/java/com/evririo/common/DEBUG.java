package com.evririo.common;

import android.util.Log;

import com.evririo.fruitsblast.BuildConfig;

public class DEBUG {

	/** Logs the text in debug builds. */
	public static void debug(String text) {
		if (BuildConfig.DEBUG) {
			Log.d("DEBUG", text);
		}
	}
}
