/* Stand-in for the AppFlood SDK's URL helper (com.appflood.util.UrlUtils). */
package com.appflood.util;

import android.net.Uri;

import java.util.Map;

public class UrlUtils {
	/** The URL with http:// when it has no scheme, and params appended as an encoded query. */
	public static String buildUrl(String url, Map<String, String> params) {
		StringBuilder sb = new StringBuilder(url.contains("://") ? url : "http://" + url);
		if (params != null) {
			char sep = url.indexOf('?') < 0 ? '?' : '&';
			for (Map.Entry<String, String> e : params.entrySet()) {
				sb.append(sep).append(Uri.encode(e.getKey())).append('=').append(Uri.encode(e.getValue()));
				sep = '&';
			}
		}
		return sb.toString();
	}
}
