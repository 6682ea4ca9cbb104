package com.evririo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evririo.utils.moreexchange.MoreGamesActivity;
import com.evririo.utils.moreexchange.cache.ImageCache;
import com.gamecc.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class CoreServiceTest {
	/** ActivityGate passes each activity class once per process: one class per gated test. */
	public static class StartScreen extends Activity {
	}

	/**
	 * A second gated class, used only by the onMainScreen and onScene test.
	 */
	public static class MainScreen extends Activity {
	}

	/**
	 * One hour in milliseconds, 3,600,000.
	 */
	private static final long HOUR = 3600000L;
	private Activity activity;
	private GameApplication app;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		app = (GameApplication) activity.getApplication();
	}

	/** Sets an online config value, written with ' for ". */
	private void config(String key, String json) {
		// commit writes synchronously, so CoreService reads the value at once; {'exe':'on'} is
		// stored as {"exe":"on"}.
		app.getSharedPreferences("online_config", Context.MODE_PRIVATE).edit().putString(key, json.replace('\'', '"')).commit();
	}

	/** The promotion document as KenelService caches it, read as at the app's start. */
	private void promotion(String json) throws Exception {
		FileWriter out = new FileWriter(new File(GameApplication.cacheDir, GameApplication.DOCUMENT));
		out.write(json.replace('\'', '"'));
		out.close();
		// Reloads the document so that getMoreGames and the splash data reflect it.
		app.loadPromotion();
	}

	private String next() {
		// Each call takes one started activity, so a second call after a single start gives null.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	private String click(int id) {
		activity.findViewById(id).performClick();
		return next();
	}

	private ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private int pushes() {
		// Each Airpush log line that begins with startPushNotification is one push.
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Airpush"))
			n += item.msg.startsWith("startPushNotification") ? 1 : 0;
		return n;
	}

	private void pushPolicy(String adDelay, String pushAdParams) {
		// Two hours have passed since the first start: ad_delay 3600 lets a push through and 10800
		// does not, read as seconds against those two hours.
		app.getSharedPreferences("firstTime", Context.MODE_PRIVATE).edit().putLong("time", System.currentTimeMillis() - 2 * HOUR).commit();
		config("base_params", "{'ad_delay':'" + adDelay + "'}");
		config("push_ad_params", pushAdParams);
	}

	@Test
	public void initFetchesOnlyWhenJsonHourHasPassed() {
		// The last fetch was half an hour ago: json_hour 1 is not yet due, while 0.25, a quarter
		// hour, is.
		app.getSharedPreferences("firstTime", Context.MODE_PRIVATE).edit()
				.putLong(GameApplication.FETCH_TIME, System.currentTimeMillis() - HOUR / 2).commit();
		config("base_params", "{'json_hour':'1'}");
		// Drops the fetch the app asked for at its own start, so the next check sees only the one
		// from init.
		shadowOf(activity).getNextStartedService(); // the app's start asked for the first fetch
		CoreService.init(activity);
		assertNull(shadowOf(activity).getNextStartedService());
		config("base_params", "{'json_hour':'0.25'}");
		CoreService.init(activity);
		Intent fetch = shadowOf(activity).getNextStartedService();
		assertEquals(KenelService.class.getName(), fetch.getComponent().getClassName());
		assertEquals("FetchDataReceiver", fetch.getAction());
	}

	@Test
	public void initCountsPushesUpToThePolicyCountThenPushesEveryTime() {
		// With a policy count of 2, the first two inits push and raise airpushExecuteCount to 2.
		// The third pushes nothing and clears showDialog. The fourth pushes again and leaves the
		// count at 2.
		pushPolicy("3600", "{'airpush_policy_count':'2'}");
		SharedPreferences counts = PreferenceManager.getDefaultSharedPreferences(app);
		SharedPreferences firstTime = app.getSharedPreferences("firstTime", Context.MODE_PRIVATE);
		CoreService.init(activity);
		CoreService.init(activity);
		assertEquals(2, pushes());
		assertEquals(2, counts.getInt("airpushExecuteCount", 0));
		CoreService.init(activity);
		assertEquals(2, pushes());
		assertFalse(firstTime.getBoolean("showDialog", true));
		CoreService.init(activity);
		assertEquals(3, pushes());
		assertEquals(2, counts.getInt("airpushExecuteCount", 0));
	}

	@Test
	public void initForcedPushesWithoutCounting() {
		// airpush_force 'on' pushes on each init despite a policy count of 1, and it never raises
		// the count.
		pushPolicy("3600", "{'airpush_force':'on','airpush_policy_count':'1'}");
		CoreService.init(activity);
		CoreService.init(activity);
		assertEquals(2, pushes());
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("airpushExecuteCount", 0));
	}

	@Test
	public void initPushesNothingBeforeAdDelayOrWhenPolicyForbids() {
		// Four cases, none of which push: a 10800 delay, an empty delay, no policy count, and
		// airpush_count 0 with force '1'.
		pushPolicy("10800", "{'airpush_policy_count':'5'}");
		CoreService.init(activity);
		pushPolicy("", "{'airpush_policy_count':'5'}");
		CoreService.init(activity);
		pushPolicy("3600", "{}");
		CoreService.init(activity);
		pushPolicy("3600", "{'airpush_count':'0','airpush_force':'1'}");
		CoreService.init(activity);
		assertEquals(0, pushes());
	}

	@Test
	public void onStartRunsTheStartActionOncePerActivityClass() {
		activity = Robolectric.buildActivity(StartScreen.class).setup().get();
		// ActivityGate lets StartScreen through once, so the second onStart starts nothing.
		config("start_action", "{'exe':'on','cmd':'action://recommend'}");
		CoreService.onStart(activity);
		CoreService.onStart(activity);
		assertEquals(RecommendActivity.class.getName(), next());
		assertNull(next());
	}

	@Test
	public void onMainScreenAndOnSceneRunCmdWhenExeIsOn() {
		activity = Robolectric.buildActivity(MainScreen.class).setup().get();
		config("main_action", "{'exe':' 1 ','cmd':'action://share'}");
		CoreService.onMainScreen(activity);
		assertEquals(RateActivity.class.getName(), next());
		config("level", "{'exe':'TRUE','cmd':'action://recommend'}");
		CoreService.onScene(activity, "level");
		assertEquals(RecommendActivity.class.getName(), next());
		config("level", "{'exe':'off','cmd':'action://recommend'}");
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
		assertNull(next());
	}

	@Test
	public void startActionMoreTakesThePage() {
		// The page query value is passed as the string extra page. Without it no extra is set, and
		// MoreGamesActivity then keeps its list at the top.
		assertTrue(CoreService.startAction(activity, "action://more?page=2"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MoreGamesActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("2", intent.getStringExtra("page"));
		CoreService.startAction(activity, "action://more");
		assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra("page"));
	}

	@Test
	public void startActionAdOpensAirpushAndLeadbolt() {
		assertTrue(CoreService.startAction(activity, "action://ad?p=airpush"));
		assertEquals("Airpush smart wall (stand-in)", ShadowToast.getTextOfLatestToast());
		assertTrue(CoreService.startAction(activity, "action://ad?p=AirPush&id=5"));
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(CoreService.startAction(activity, "action://ad?p=leadbolt&id=7"));
		assertEquals("loadNotification 7", ShadowLog.getLogsForTag("Leadbolt").get(0).msg);
		assertFalse(CoreService.startAction(activity, "action://ad?p=leadbolt"));
		assertFalse(CoreService.startAction(activity, "action://ad"));
		app.airpushClassName = null;
		assertFalse(CoreService.startAction(activity, "action://ad?p=airpush"));
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void splashAndMoreGamesNeedPromotionData() throws Exception {
		// Before any promotion data is loaded, splash returns false and the more-games screen does
		// not start.
		assertFalse(CoreService.startAction(activity, "action://splash"));
		CoreService.startMoreActivity(activity);
		assertNull(next());
		promotion("{'more':[{'name':'M','pname':'p.M'}],'splash':{'image':'s.png'}}");
		// Splash also needs its image in the cache under the name from keyOf; an empty file is
		// enough for the check.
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
		// The float view is built on the context it is given.
		assertEquals(activity, CoreService.createFloatImageView(activity).getContext());
	}

	@Test
	public void loadPushGivesTheItemsInTurn() {
		// Two items, numbered 1 and 2; icon2 and style2 are read as ints, and the items come back
		// A, B, A in turn.
		config("push_params", "{'pname1':'p.A','title1':'A','text1':'a',"
				+ "'pname2':'p.B','icon2':'17','style2':'1'}");
		CoreService.loadPush(activity);
		assertEquals("a", app.getNextNotificationItem().text);
		NotificationItem b = app.getNextNotificationItem();
		assertEquals(17, b.statusIcon);
		assertEquals(1, b.style);
		assertEquals("p.A", app.getNextNotificationItem().packageName);
		// An empty push_params leaves no item.
		config("push_params", "");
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
		// A second send within the interval posts nothing, even for another package, so the one
		// notification is for com.example.game.
		new PushNotifier(app).sendNotification(item);
		item.packageName = "com.example.other";
		new PushNotifier(app).sendNotification(item);
		assertEquals(1, notifications().size());
		Notification n = notifications().getAllNotifications().get(0);
		// Style 1 uses the push_notify layout with the app's own icon, and a tap opens the market
		// page of the package.
		assertEquals(R.layout.push_notify, n.contentView.getLayoutId());
		assertEquals(app.getApplicationInfo().icon, n.getSmallIcon().getResId());
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals("market://details?id=com.example.game", tap.getDataString());
	}

	/* FeatureTestActivity's buttons; SdkAdsTest drives btn2, btn3 and btn4. */

	@Test
	public void featureButtonsOpenTheirScreens() throws Exception {
		activity = Robolectric.buildActivity(FeatureTestActivity.class).setup().get();
		// With img_ad on, btn1 opens MultImageActivity.
		config("ad_ctrl", "{'img_ad':'on'}");
		assertEquals(MultImageActivity.class.getName(), click(R.id.btn1));
		// With the launcher image switch off, btn6 opens the more-games screen only once promotion
		// data lists a game.
		Constant.laucher_img_switch = false;
		assertNull(click(R.id.btn6));
		promotion("{'more':[{'name':'M','pname':'p.M'}]}");
		assertEquals(MoreGamesActivity.class.getName(), click(R.id.btn6));
		// btn7 starts no screen but shows the exit dialog.
		click(R.id.btn7);
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		exit.dismiss();
		assertEquals(QuitImageActivity.class.getName(), click(R.id.btn8));
		assertEquals(MultImageActivity.class.getName(), click(R.id.btn9));
	}

	@Test
	public void featurePushButtonsPostNotifications() {
		activity = Robolectric.buildActivity(FeatureTestActivity.class).setup().get();
		config("push_params", "{'pname1':'p.A','title1':'A','style1':'1'}");
		app.onCreate(); // the app's next start loads the push items
		// btn5 posts the loaded item, and a tap on it opens the market page of p.A.
		click(R.id.btn5);
		Notification push = notifications().getAllNotifications().get(0);
		assertEquals("market://details?id=p.A", shadowOf(push.contentIntent).getSavedIntent().getDataString());
		// The Airpush and Leadbolt buttons log their calls; the Leadbolt icon call is its second
		// log line, and the count of two notifications includes the one from btn5.
		click(R.id.btnairPush);
		assertEquals("startIconAd", ShadowLog.getLogsForTag("Airpush").get(0).msg);
		click(R.id.btnleadboltPush);
		assertTrue(ShadowLog.getLogsForTag("Leadbolt").get(1).msg.startsWith("loadIcon"));
		assertEquals(2, notifications().size());
	}
}
