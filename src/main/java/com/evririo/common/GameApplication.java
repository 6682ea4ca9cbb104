package com.evririo.common;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.evririo.utils.helper.ConfigParser;
import com.evririo.utils.moreexchange.data.AppData;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The game's application: the manifest's keys, the promotion data that KenelService caches and the
 * push items. Its start loads both and has KenelService fetch the document when "json_hour" has passed.
 */
public class GameApplication extends AdApplication {
	/** The promotion document's file in cacheDir. */
	static final String DOCUMENT = "promotion.json";
	/** The time of the last promotion data fetch, in the SharedPreferences "firstTime". */
	static final String FETCH_TIME = "fetchTime";

	public String appKey;
	public String airpushClassName;
	public static String cacheDir;
	private List<AppData> exitGames = new ArrayList<AppData>();
	private List<AppData> moreGames = new ArrayList<AppData>();
	List<String> splashImages = new ArrayList<String>();
	String quitImage;
	public final LinkedList<NotificationItem> notificationItems = new LinkedList<NotificationItem>();

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			Bundle meta = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			appKey = meta.getString("appKey");
			airpushClassName = meta.getString("airpushClassName");
		} catch (Exception e) {
			// no meta-data: no keys
		}
		cacheDir = getCacheDir().getAbsolutePath();
		loadPromotion();
		CoreService.loadPush(this);
		Map<String, String> basicParams = ConfigParser.parse(MobclickAgent.getConfigParams(this, "base_params"));
		if (isIntervalPassed(basicParams.get("json_hour"), 2 * 60 * 1000l)) {
			Intent intent = new Intent(this, KenelService.class);
			intent.setAction("FetchDataReceiver");
			try {
				startService(intent);
			} catch (IllegalStateException e) {
				// started in the background: a later start fetches
			}
		}
	}

	public AdTimer getAdTimer() {
		return new AdTimer(this);
	}

	public List<AppData> getExitGames() {
		return exitGames;
	}

	public List<AppData> getMoreGames() {
		return moreGames;
	}

	/**
	 * True when more than the given hours (defaultMillis when the text is no number) have passed
	 * since the last promotion data fetch.
	 */
	public boolean isIntervalPassed(String hours, long defaultMillis) {
		long interval = defaultMillis;
		try {
			interval = (long) (Double.parseDouble(hours.trim()) * 60 * 60 * 1000);
		} catch (Exception e) {
		}
		long last = getSharedPreferences("firstTime", MODE_PRIVATE).getLong(FETCH_TIME, 0);
		return System.currentTimeMillis() - last > interval;
	}

	/** The loaded push items in turn, from the first again after the last; null when none. */
	public NotificationItem getNextNotificationItem() {
		NotificationItem item = notificationItems.poll();
		if (item != null) notificationItems.add(item);
		return item;
	}

	/** Reads the cached promotion document, if any, then marks the data as loaded. */
	void loadPromotion() {
		try {
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			KenelService.copy(new FileInputStream(new File(cacheDir, DOCUMENT)), text);
			JSONObject doc = new JSONObject(text.toString("UTF-8"));
			moreGames = readGames(doc.optJSONArray("more"));
			exitGames = readGames(doc.optJSONArray("exit"));
			splashImages = readStrings(doc.optJSONArray("images"));
			quitImage = doc.optString("quit", null);
			splashAd = null;
			Constant.splash_expire_date = "";
			JSONObject splash = doc.optJSONObject("splash");
			if (splash != null) {
				SplashAd ad = new SplashAd();
				ad.imagePath = splash.optString("image", null);
				ad.action = splash.optString("action", null);
				ad.packageName = splash.optString("package", null);
				ad.packageNames = readStrings(splash.optJSONArray("packages")).toArray(new String[0]);
				ad.okText = splash.optString("ok", null);
				ad.closeText = splash.optString("close", null);
				ad.duration = splash.optInt("duration");
				Constant.splash_expire_date = splash.optString("expire");
				splashAd = ad;
			}
		} catch (Exception e) {
			// no cached data yet
		}
		Constant.isLoadComplete = true;
		Constant.isLoadImgComplete = true;
	}

	private static List<AppData> readGames(JSONArray array) {
		List<AppData> games = new ArrayList<AppData>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			AppData game = new AppData();
			game.name = item.optString("name");
			game.desc = item.optString("desc");
			game.icon = item.optString("icon");
			game.pname = item.optString("pname");
			games.add(game);
		}
		return games;
	}

	static List<String> readStrings(JSONArray array) {
		List<String> strings = new ArrayList<String>();
		for (int i = 0; array != null && i < array.length(); i++) {
			strings.add(array.optString(i));
		}
		return strings;
	}
}
