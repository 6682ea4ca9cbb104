/*
 * Stand-in for the AppFlood SDK's saved requests (com.appflood.core.PendingRequests): the JSON array
 * kept in Storage under "pending_requests", or null when none are saved.
 */
package com.appflood.core;

import com.appflood.util.Storage;
import com.appflood.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PendingRequests {
	private static PendingRequests instance;
	public JSONObject[] requests;

	public static PendingRequests getInstance() {
		if (instance == null) {
			instance = new PendingRequests();
			JSONArray saved = Utils.parseJsonArray(Storage.getString("pending_requests"));
			if (saved != null && saved.length() > 0) {
				instance.requests = new JSONObject[saved.length()];
				for (int i = 0; i < saved.length(); i++)
					instance.requests[i] = saved.optJSONObject(i);
			}
		}
		return instance;
	}
}
