/*
 * Stand-in for the AppFlood SDK's HTTP request (com.appflood.net.HttpRequest): a real GET with
 * HttpURLConnection on the HttpService's executor, kept in its requests while in flight. A 2xx
 * answer calls onSuccess (the body in getResponse), anything else onFailure with the code, or -1
 * when there is no answer or no service.
 */
package com.appflood.net;

import com.appflood.core.Config;
import com.appflood.core.SdkContext;
import com.appflood.util.UrlUtils;
import com.appflood.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class HttpRequest {
	public interface Callback {
		void onSuccess(HttpRequest req);

		void onFailure(int resCode);
	}

	public Callback callback;
	private final String url;
	private String response;

	public HttpRequest(String url, Map<String, String> params) {
		this.url = UrlUtils.buildUrl(url, params);
	}

	/** A saved request: {"url": ...}. */
	public HttpRequest(JSONObject saved) {
		this(saved.optString("url"), null);
	}

	public String getResponse() {
		return response;
	}

	public void sendSaved() {
		send();
	}

	public void send() {
		final HttpService hs = SdkContext.httpService;
		if (hs == null || hs.executor == null) {
			finish(null, -1);
			return;
		}
		synchronized (hs) {
			hs.requests.add(this);
		}
		hs.executor.execute(new Runnable() {
			public void run() {
				int code = -1;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(Config.timeout);
					conn.setReadTimeout(Config.timeout);
					code = conn.getResponseCode();
					if (code / 100 == 2) {
						InputStream in = conn.getInputStream();
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] buf = new byte[4096];
						for (int n; (n = in.read(buf)) > 0;)
							out.write(buf, 0, n);
						in.close();
						response = out.toString("UTF-8");
					}
					conn.disconnect();
				} catch (Exception e) {
					Utils.logWarning(e, "request failed: " + url);
					code = -1;
				}
				finish(hs, code);
			}
		});
	}

	private void finish(HttpService hs, int code) {
		Callback cb = callback;
		if (hs != null) {
			synchronized (hs) {
				hs.requests.remove(this);
				cb = callback;
			}
		}
		if (cb == null)
			return;
		if (code / 100 == 2)
			cb.onSuccess(this);
		else
			cb.onFailure(code);
	}
}
