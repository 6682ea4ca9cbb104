package com.evririo.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The time of the first launch, recorded once under "time" in the SharedPreferences "firstTime".
 */
public class AdTimer {
	private final SharedPreferences prefs;

	public AdTimer(Context context) {
		prefs = context.getSharedPreferences("firstTime", Context.MODE_PRIVATE);
		if (!prefs.contains("time")) {
			prefs.edit().putLong("time", System.currentTimeMillis()).commit();
		}
	}

	public long getTime() {
		return prefs.getLong("time", 0);
	}
}
