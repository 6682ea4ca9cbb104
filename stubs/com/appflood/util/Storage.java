/* Stand-in for the AppFlood SDK's storage (com.appflood.util.Storage): the SharedPreferences "appflood". */
package com.appflood.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Storage {
	private static SharedPreferences prefs;

	public static void init(Context context) {
		prefs = context.getSharedPreferences("appflood", Context.MODE_PRIVATE);
	}

	/** The saved value, or null before init or when none is saved. */
	public static String getString(String key) {
		return prefs == null ? null : prefs.getString(key, null);
	}
}
