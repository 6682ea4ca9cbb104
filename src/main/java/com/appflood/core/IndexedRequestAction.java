/*
 * Asks the server for the point value of one index. It puts the index into Config.pointTemplateUrl
 * and reports {success, point} to the delegate. On failure or an unset template the point is -5,
 * and -5 is also parseInt's fallback for the body.
 */
package com.appflood.core;

import com.appflood.AppFlood.AFRequestDelegate;
import com.appflood.net.HttpRequest;
import com.appflood.util.Utils;

public final class IndexedRequestAction implements Config.Action {

	private int index;

	final AFRequestDelegate delegate;

	public IndexedRequestAction(AFRequestDelegate delegate, int index) {
		this.delegate = delegate;
		this.index = index;
	}

	@Override
	public final void execute() {
		if (Utils.isEmpty(Config.pointTemplateUrl)) {
			try {
				// Exceptions here, including from a null delegate, are swallowed, as in both
				// callbacks below.
				delegate.onFinish(Utils.jsonOf("success", false).put("point", -5));
			} catch (Throwable e) {
				// pass
			}
		} else {
			// Every "{1}" is replaced; for example, "...?i={1}" with index 3 becomes "...?i=3".
			HttpRequest req = new HttpRequest(Config.pointTemplateUrl.replace("{1}", Integer.toString(index)), null);
			req.callback = new HttpRequest.Callback() {

				@Override
				public void onSuccess(HttpRequest req) {
					String resp = req.getResponse();
					try {
						delegate.onFinish(Utils.jsonOf("success", true).put("point", Utils.parseInt(resp, -5)));
					} catch (Throwable e) {
						// pass
					}
				}

				@Override
				public void onFailure(int resCode) {
					try {
						delegate.onFinish(Utils.jsonOf("success", false).put("point", -5));
					} catch (Throwable e) {
						// pass
					}
				}

			};
			req.send();
		}
	}
}
