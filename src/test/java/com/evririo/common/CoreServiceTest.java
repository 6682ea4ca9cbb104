package com.evririo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evririo.utils.moreexchange.MoreGamesActivity;
import com.evririo.utils.moreexchange.cache.ImageCache;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class CoreServiceTest {
	/** ActivityGate lets each activity class through once per process: one class per gated test. */
	public static class StartScreen extends Activity {
	}

	public static class MainScreen extends Activity {
	}

	private static final long HOUR = 3600000L;
	private Activity activity;
	private GameApplication app;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		app = (GameApplication) activity.getApplication();
	}

	static void config(Context context, String key, String json) {
		context.getSharedPreferences("online_config", 0).edit().putString(key, json).commit();
	}

	/** The promotion document as KenelService caches it, read as at the app's start. */
	static void promotion(GameApplication app, String json) throws Exception {
		FileWriter out = new FileWriter(new File(GameApplication.cacheDir, GameApplication.DOCUMENT));
		out.write(json);
		out.close();
		app.loadPromotion();
	}

	private String next() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	static ShadowNotificationManager notifications(Context context) {
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private int pushes() {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Airpush"))
			n += item.msg.startsWith("startPushNotification") ? 1 : 0;
		return n;
	}

	private void pushPolicy(long since, String adDelay, String pushAdParams) {
		app.getSharedPreferences("firstTime", 0).edit().putLong("time", System.currentTimeMillis() - since).commit();
		config(app, "base_params", "{\"ad_delay\":\"" + adDelay + "\"}");
		config(app, "push_ad_params", pushAdParams);
	}

	@Test
	public void initFetchesOnlyWhenJsonHourHasPassed() {
		app.getSharedPreferences("firstTime", 0).edit()
				.putLong(GameApplication.FETCH_TIME, System.currentTimeMillis() - HOUR / 2).commit();
		config(app, "base_params", "{\"json_hour\":\"1\"}");
		CoreService.init(activity);
		assertFalse(MobclickAgent.autoLocation);
		assertNull(shadowOf(activity).getNextStartedService());
		config(app, "base_params", "{\"json_hour\":\"0.25\"}");
		CoreService.init(activity);
		Intent fetch = shadowOf(activity).getNextStartedService();
		assertEquals(KenelService.class.getName(), fetch.getComponent().getClassName());
		assertEquals("FetchDataReceiver", fetch.getAction());
	}

	@Test
	public void initCountsPushesUpToThePolicyCountThenPushesEveryTime() {
		pushPolicy(2 * HOUR, "3600", "{\"airpush_policy_count\":\"2\"}");
		SharedPreferences counts = PreferenceManager.getDefaultSharedPreferences(app);
		SharedPreferences firstTime = app.getSharedPreferences("firstTime", 0);
		CoreService.init(activity);
		CoreService.init(activity);
		assertEquals(2, pushes());
		assertEquals(2, counts.getInt("airpushExecuteCount", 0));
		assertTrue(firstTime.getBoolean("showDialog", true));
		CoreService.init(activity);
		assertEquals(2, pushes());
		assertFalse(firstTime.getBoolean("showDialog", true));
		CoreService.init(activity);
		assertEquals(3, pushes());
		assertEquals(2, counts.getInt("airpushExecuteCount", 0));
	}

	@Test
	public void initForcedPushesWithoutCounting() {
		pushPolicy(2 * HOUR, "3600", "{\"airpush_force\":\"on\",\"airpush_policy_count\":\"1\"}");
		CoreService.init(activity);
		CoreService.init(activity);
		assertEquals(2, pushes());
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("airpushExecuteCount", 0));
	}

	@Test
	public void initPushesNothingBeforeAdDelayOrWhenPolicyForbids() {
		pushPolicy(2 * HOUR, "10800", "{\"airpush_policy_count\":\"5\"}");
		CoreService.init(activity);
		pushPolicy(2 * HOUR, "", "{\"airpush_policy_count\":\"5\"}");
		CoreService.init(activity);
		pushPolicy(2 * HOUR, "3600", "{}");
		CoreService.init(activity);
		pushPolicy(2 * HOUR, "3600", "{\"airpush_count\":\"0\",\"airpush_force\":\"1\"}");
		CoreService.init(activity);
		assertEquals(0, pushes());
	}

	@Test
	public void onStartRunsTheStartActionOncePerActivityClass() {
		activity = Robolectric.buildActivity(StartScreen.class).setup().get();
		config(app, "start_action", "{\"exe\":\"on\",\"cmd\":\"action://recommend\"}");
		CoreService.onStart(activity);
		CoreService.onStart(activity);
		assertEquals(RecommendActivity.class.getName(), next());
		assertNull(next());
	}

	@Test
	public void onMainScreenAndOnSceneRunCmdWhenExeIsOn() {
		activity = Robolectric.buildActivity(MainScreen.class).setup().get();
		config(app, "main_action", "{\"exe\":\" 1 \",\"cmd\":\"action://share\"}");
		CoreService.onMainScreen(activity);
		assertEquals(RateActivity.class.getName(), next());
		config(app, "level", "{\"exe\":\"TRUE\",\"cmd\":\"action://recommend\"}");
		CoreService.onScene(activity, "level");
		assertEquals(RecommendActivity.class.getName(), next());
		config(app, "level", "{\"exe\":\"off\",\"cmd\":\"action://recommend\"}");
		CoreService.onScene(activity, "level");
		config(app, "level", "{\"cmd\":\"action://recommend\"}");
		CoreService.onScene(activity, "level");
		assertNull(next());
	}

	@Test
	public void startActionOpensItsScreen() {
		assertTrue(CoreService.startAction(activity, "action://open"));
		assertEquals("com.evririo.fruitsblast.MainActivity", next());
		assertTrue(CoreService.startAction(activity, "action://recommend"));
		assertEquals(RecommendActivity.class.getName(), next());
		assertTrue(CoreService.startAction(activity, "action://share"));
		assertEquals(RateActivity.class.getName(), next());
		assertFalse(CoreService.startAction(activity, "action://chartboost"));
		assertFalse(CoreService.startAction(activity, "action://nothing"));
		assertNull(next());
	}

	@Test
	public void startActionMoreTakesThePage() {
		assertTrue(CoreService.startAction(activity, "action://more?page=2"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MoreGamesActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("2", intent.getStringExtra("page"));
		CoreService.startAction(activity, "action://more");
		assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra("page"));
	}

	@Test
	public void startActionAdOpensTheAirpushSmartWall() {
		assertTrue(CoreService.startAction(activity, "action://ad?p=airpush"));
		assertEquals("Airpush smart wall (stand-in)", ShadowToast.getTextOfLatestToast());
		assertTrue(CoreService.startAction(activity, "action://ad?p=AirPush&id=5"));
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(CoreService.startAction(activity, "action://ad?p=leadbolt&id=7"));
		assertFalse(CoreService.startAction(activity, "action://ad"));
		app.airpushClassName = null;
		assertFalse(CoreService.startAction(activity, "action://ad?p=airpush"));
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void splashAndMoreGamesNeedPromotionData() throws Exception {
		assertFalse(CoreService.startAction(activity, "action://splash"));
		CoreService.startMoreActivity(activity);
		assertNull(next());
		promotion(app, "{\"more\":[{\"name\":\"M\",\"pname\":\"p.M\"}],\"splash\":{\"image\":\"s.png\"}}");
		new File(GameApplication.cacheDir, ImageCache.keyOf("s.png")).createNewFile();
		assertTrue(CoreService.startAction(activity, "action://splash"));
		assertEquals(ImageActivity.class.getName(), next());
		CoreService.startMoreActivity(activity);
		assertEquals(MoreGamesActivity.class.getName(), next());
	}

	@Test
	public void startScreensAndFloatView() {
		CoreService.startImageAdActivity(activity);
		assertEquals(ImageActivity.class.getName(), next());
		CoreService.startRateActivity(activity);
		assertEquals(RateActivity.class.getName(), next());
		CoreService.startRecommendActivity(activity);
		assertEquals(RecommendActivity.class.getName(), next());
		assertEquals(activity, CoreService.createFloatImageView(activity).getContext());
	}

	@Test
	public void loadPushGivesTheItemsInTurn() {
		config(app, "push_params", "{\"pname1\":\"p.A\",\"title1\":\"A\",\"text1\":\"a\","
				+ "\"pname2\":\"p.B\",\"icon2\":\"17\",\"style2\":\"1\"}");
		CoreService.loadPush(activity);
		assertEquals("a", app.getNextNotificationItem().text);
		NotificationItem b = app.getNextNotificationItem();
		assertEquals(17, b.statusIcon);
		assertEquals(1, b.style);
		assertEquals("p.A", app.getNextNotificationItem().packageName);
		config(app, "push_params", "");
		CoreService.loadPush(activity);
		assertNull(app.getNextNotificationItem());
	}

	@Test
	public void pushNotifierPostsStyledNotificationOncePerInterval() {
		NotificationItem item = new NotificationItem();
		item.packageName = "com.example.game";
		item.title = "Game";
		item.text = "Play it";
		item.style = 1;
		new PushNotifier(app).sendNotification(item);
		new PushNotifier(app).sendNotification(item);
		assertEquals(1, notifications(app).size());
		Notification n = notifications(app).getAllNotifications().get(0);
		assertEquals(com.gamecc.sdk.R.layout.push_notify, n.contentView.getLayoutId());
		assertEquals(app.getApplicationInfo().icon, n.getSmallIcon().getResId());
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals("market://details?id=com.example.game", tap.getDataString());
	}
}
