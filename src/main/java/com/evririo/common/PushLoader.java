package com.evririo.common;

import android.content.Context;

import java.util.Map;

/**
 * Builds the push items from the "push_params" online config: item n (from 1) has the keys
 * "pname" + n, "title" + n, "text" + n, "icon" + n and "style" + n; the items end at the first
 * missing "pname".
 */
public class PushLoader {
	private final Context context;

	public PushLoader(Context context) {
		this.context = context;
	}

	public void load(Map<String, String> params) {
		GameApplication app = (GameApplication) context.getApplicationContext();
		app.notificationItems.clear();
		for (int n = 1; params.get("pname" + n) != null; n++) {
			NotificationItem item = new NotificationItem();
			item.packageName = params.get("pname" + n);
			item.title = params.get("title" + n);
			item.text = params.get("text" + n);
			item.statusIcon = toInt(params.get("icon" + n));
			item.style = toInt(params.get("style" + n));
			app.notificationItems.add(item);
		}
	}

	private static int toInt(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
