/*
 * Fetches Config.dataUrl and reports through AppFloodCore.finishWithData. A response whose JSON
 * has ret 0 yields success true with the parsed "data" array; a non-zero ret, a failure or an
 * unset URL yields success false with null data.
 */
package com.appflood.core;

import org.json.JSONArray;
import org.json.JSONObject;

import com.appflood.AppFlood.AFRequestDelegate;
import com.appflood.net.HttpRequest;
import com.appflood.util.Utils;

public final class DataRequestAction implements Config.Action {

	final AFRequestDelegate delegate;

	public DataRequestAction(AFRequestDelegate delegate) {
		this.delegate = delegate;
	}

	@Override
	public final void execute() {
		// With no data URL configured, it fails at once and sends no request.
		if (Utils.isEmpty(Config.dataUrl)) {
			AppFloodCore.finishWithData(delegate, false, null);
		} else {
			HttpRequest req = new HttpRequest(Config.dataUrl, null);
			req.callback = new HttpRequest.Callback() {

				@Override
				public void onSuccess(HttpRequest req) {
					String resp = req.getResponse();
					JSONObject json = Utils.parseJson(resp);
					// A missing "ret" defaults to -1 and counts as failure.
					int ret = Utils.getInt(json, "ret", -1);
					if (ret == 0) {
						// "data" is read as a string and then parsed into an array.
						JSONArray arr = Utils.parseJsonArray(Utils.getString(json, "data", null));
						AppFloodCore.finishWithData(delegate, true, arr);
					} else {
						AppFloodCore.finishWithData(delegate, false, null);
					}
				}

				@Override
				public void onFailure(int resCode) {
					AppFloodCore.finishWithData(delegate, false, null);
				}

			};
			req.send();
		}
	}
}
