/*
 * Fetches Config.pointUrl and reports {success, point} to the delegate. The point is -1 when the
 * URL is unset or the request fails, and -1 is also parseInt's fallback for the body.
 */
package com.appflood.core;

import com.appflood.AppFlood.AFRequestDelegate;
import com.appflood.net.HttpRequest;
import com.appflood.util.Utils;

public final class SimpleRequestAction implements Config.Action {

	final AFRequestDelegate delegate;

	public SimpleRequestAction(AFRequestDelegate delegate) {
		this.delegate = delegate;
	}

	@Override
	public final void execute() {
		if (Utils.isEmpty(Config.pointUrl)) {
			try {
				// While the URL is unset it fails without any network call; exceptions from the
				// delegate are swallowed here and in both callbacks.
				delegate.onFinish(Utils.jsonOf("success", false).put("point", -1));
			} catch (Throwable e) {
				// pass
			}
		} else {
			HttpRequest req = new HttpRequest(Config.pointUrl, null);
			req.callback = new HttpRequest.Callback() {

				@Override
				public void onSuccess(HttpRequest req) {
					String resp = req.getResponse();
					try {
						delegate.onFinish(Utils.jsonOf("success", true).put("point", Utils.parseInt(resp, -1)));
					} catch (Throwable e) {
						// pass
					}
				}

				@Override
				public void onFailure(int resCode) {
					try {
						delegate.onFinish(Utils.jsonOf("success", false).put("point", -1));
					} catch (Throwable e) {
						// pass
					}
				}

			};
			req.send();
		}
	}
}
