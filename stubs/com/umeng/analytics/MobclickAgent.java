/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent). There is no analytics
 * server here: calls are logged, and the online config is the copy last cached on the device, the
 * string values of the SharedPreferences file "online_config" (a run or a test writes it).
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static final String CONFIG_PREFS = "online_config";
	private static final String TAG = "MobclickAgent";

	public static boolean debugMode;
	public static long sessionContinueMillis;
	public static boolean autoLocation = true;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void setSessionContinueMillis(long millis) {
		sessionContinueMillis = millis;
	}

	public static void setAutoLocation(boolean auto) {
		autoLocation = auto;
	}

	public static void onError(Context context) {
		Log.i(TAG, "onError " + context.getClass().getName());
	}

	/** No server to ask: the cached config stays as it is. */
	public static void updateOnlineConfig(Context context) {
		Log.i(TAG, "updateOnlineConfig: using the cached config");
	}

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context.getClass().getName());
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context.getClass().getName());
	}
}
