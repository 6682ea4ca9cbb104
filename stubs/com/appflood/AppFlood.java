/*
 * Stand-in for the AppFlood SDK's public entry (com.appflood.AppFlood), written from its callers:
 * it hands each call to the core in com.appflood.core.
 */
package com.appflood;

import android.app.Activity;

import com.appflood.core.AppFloodCore;
import com.appflood.core.FullScreenAction;

import org.json.JSONObject;

public class AppFlood {
	public interface AFRequestDelegate {
		void onFinish(JSONObject result);
	}

	public interface AFEventDelegate {
		void onClick(JSONObject json);

		void onClose(JSONObject json);
	}

	public static void initialize(Activity activity, String key, String secret, int level) {
		AppFloodCore.getInstance().init(activity, key, secret, level);
	}

	public static void showFullScreen(Activity activity) {
		new FullScreenAction(activity).execute();
	}

	public static void destroy() {
		AppFloodCore.getInstance().reset();
	}
}
