/*
 * Runs the fetch on a new thread for each start, then goes back to the main thread to reload the
 * data and stop that start. fetch downloads the document, then every image it names, and writes
 * the document and the fetch time only after that. Since an exception skips the time,
 * GameApplication.isIntervalPassed keeps asking for a fetch until one succeeds.
 */
package com.evririo.common;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.evririo.utils.helper.ConfigParser;
import com.evririo.utils.moreexchange.cache.ImageCache;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the promotion document from online config "base_params" -> "json_url" and the images
 * it names into GameApplication.cacheDir, then has GameApplication read it again and stops.
 */
public class KenelService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final GameApplication app = (GameApplication) getApplication();
		// Read on the main thread, before any network work starts.
		final String url = ConfigParser.parse(MobclickAgent.getConfigParams(this, "base_params")).get("json_url");
		new Thread() {
			public void run() {
				try {
					fetch(app, url);
				} catch (Exception e) {
					DEBUG.debug("promotion fetch failed, keeping the old data: " + e);
				}
				// The reload runs on the main thread even after a failed fetch, so the old cached
				// document is simply read again; stopSelf(startId) stops the service only if no
				// later start has arrived since.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						app.loadPromotion();
						stopSelf(startId);
					}
				});
			}
		}.start();
		// Not restarted if killed; the next application start checks the interval again.
		return START_NOT_STICKY;
	}

	private static void fetch(GameApplication app, String url) throws Exception {
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		download(url, text);
		JSONObject doc = new JSONObject(text.toString("UTF-8"));
		List<String> images = new ArrayList<String>();
		// Collects the icons of the more and exit games, the splash image, the images list and the
		// quit image; absent keys give empty strings, which the loop below skips.
		for (String key : new String[] { "more", "exit" }) {
			JSONArray games = doc.optJSONArray(key);
			for (int i = 0; games != null && i < games.length(); i++) {
				images.add(games.getJSONObject(i).optString("icon"));
			}
		}
		JSONObject splash = doc.optJSONObject("splash");
		if (splash != null) {
			images.add(splash.optString("image"));
		}
		images.addAll(GameApplication.readStrings(doc.optJSONArray("images")));
		images.add(doc.optString("quit"));
		for (String image : images) {
			if (image.length() == 0) {
				continue;
			}
			// Each image is saved under its cache key, the name ImageActivity, SplashGate and
			// QuitImageActivity look for; a failed download deletes the partial file and the loop
			// goes on to the next image.
			File file = new File(GameApplication.cacheDir, ImageCache.keyOf(image));
			try {
				download(image, new FileOutputStream(file));
			} catch (IOException e) {
				file.delete();
			}
		}
		// The document is written last, so loadPromotion never reads a document whose images have
		// not been tried yet.
		FileOutputStream out = new FileOutputStream(new File(GameApplication.cacheDir, GameApplication.DOCUMENT));
		out.write(text.toByteArray());
		out.close();
		app.getSharedPreferences("firstTime", MODE_PRIVATE).edit()
				.putLong(GameApplication.FETCH_TIME, System.currentTimeMillis()).commit();
	}

	private static void download(String url, OutputStream out) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Connecting and reading may each wait up to 15 seconds.
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		try {
			copy(connection.getInputStream(), out);
		} finally {
			connection.disconnect();
		}
	}

	/** Copies the stream and closes both. */
	static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			// Loops until read stops returning bytes; -1 marks the end of the stream.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
