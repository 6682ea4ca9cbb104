/* Stand-in for the AppFlood SDK's helpers (com.appflood.util.Utils): logging and lenient JSON and number parsing. */
package com.appflood.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
	private static final String TAG = "AppFlood";

	public static void logInfo(String msg) {
		Log.i(TAG, msg);
	}

	public static void logNotice(String msg) {
		Log.w(TAG, msg);
	}

	public static void logWarning(Throwable t, String msg) {
		Log.w(TAG, msg, t);
	}

	public static void logError(Throwable t, String msg) {
		Log.e(TAG, msg, t);
	}

	public static JSONObject jsonOf(String key, Object value) throws JSONException {
		return new JSONObject().put(key, value);
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** The object, or null when s is no JSON object. */
	public static JSONObject parseJson(String s) {
		try {
			return new JSONObject(s);
		} catch (Exception e) {
			return null;
		}
	}

	/** The array, or null when s is no JSON array. */
	public static JSONArray parseJsonArray(String s) {
		try {
			return new JSONArray(s);
		} catch (Exception e) {
			return null;
		}
	}

	public static int getInt(JSONObject json, String key, int def) {
		return json == null ? def : json.optInt(key, def);
	}

	public static String getString(JSONObject json, String key, String def) {
		return json == null ? def : json.optString(key, def);
	}

	public static int parseInt(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return def;
		}
	}
}
