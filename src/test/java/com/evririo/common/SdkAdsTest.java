/*
 * Tests the SDK's ad wiring under Robolectric through FeatureTestActivity. Each test sets the
 * static Constant ad IDs or writes online_config and firstTime preferences, opens the activity,
 * clicks its buttons and checks the dialogs shown, the activities started, the banner's state and
 * the push notifications. setUp clears the static IDs and flags and records a first launch at the
 * current time. tearDown destroys every opened controller and resets the AppFloodCore singleton so
 * one test's state does not reach the next.
 */
package com.evririo.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.appflood.AFFullScreenActivity;
import com.appflood.core.AppFloodCore;
import com.appflood.core.Config;
import com.gamecc.sdk.R;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkAdsTest {
	private static final long DAY = 86400000L;
	/**
	 * The application is the one Robolectric builds for the test, so its SharedPreferences are the
	 * ones the SDK reads.
	 */
	private final GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
	/**
	 * Controllers opened by open() are collected here so tearDown can take each one through pause,
	 * stop and destroy.
	 */
	private final List<ActivityController<FeatureTestActivity>> started = new ArrayList<ActivityController<FeatureTestActivity>>();

	@Before
	public void setUp() {
		Constant.ID_CHARTBOST = null;
		Constant.ID_APPFLOOD = null;
		Constant.ID_ADMOB = Constant.ID_ADMOB_ID = Constant.ID_INMOBI = "";
		FeatureTestActivity.clickCount = 0;
		SDK.isOpened = false;
		firstLaunch(System.currentTimeMillis());
	}

	@After
	public void tearDown() {
		for (ActivityController<FeatureTestActivity> controller : started)
			controller.pause().stop().destroy();
		AppFloodCore.getInstance().reset();
	}

	private void config(String key, String value) {
		app.getSharedPreferences("online_config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	private void firstLaunch(long time) {
		// The "time" value in firstTime is the first-launch time the ad delay and push windows are
		// measured from; setUp stores now, so those windows have not started.
		app.getSharedPreferences("firstTime", Context.MODE_PRIVATE).edit().putLong("time", time).commit();
	}

	private ActivityController<FeatureTestActivity> open() {
		ActivityController<FeatureTestActivity> controller = Robolectric.buildActivity(FeatureTestActivity.class).setup();
		started.add(controller);
		return controller;
	}

	private static void click(FeatureTestActivity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of each placeholder ad dialog shown so far. */
	private static List<String> shownAds() {
		List<String> ads = new ArrayList<String>();
		// Collects every dialog shown in this test and casts each to AlertDialog to read its
		// message.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			ads.add(shadowOf((AlertDialog) dialog).getMessage().toString());
		return ads;
	}

	@Test
	public void onCreateReadsAdIdsAndStartsTheNetworks() {
		// "a,b" splits into a two-element Chartboost ID array, and the first AppFlood value
		// becomes the user key.
		config("ad_ids", "{\"chartboost\":\"a,b\",\"appflood\":\"k,s\",\"admob\":\"x\"}");
		open();
		assertArrayEquals(new String[] { "a", "b" }, Constant.ID_CHARTBOST);
		assertEquals("x", Constant.ID_ADMOB);
		assertTrue(AppFloodCore.getInstance().initialized);
		assertEquals("k", Config.userKey);
		// As in the next test, the first Chartboost request only caches an ad and the second shows
		// it, so two calls yield one dialog.
		SDK.showInterstitial("level");
		SDK.showInterstitial("level");
		assertEquals("[Chartboost interstitial (stand-in): level]", shownAds().toString());
	}

	@Test
	public void popInterstitialWithAMapShowsEachNetworkInTurn() {
		Constant.ID_CHARTBOST = new String[] { "cb", "sig" };
		Constant.ID_APPFLOOD = new String[] { "key", "secret" };
		FeatureTestActivity activity = open().get();
		click(activity, R.id.btn3); // chartboost: caches one
		assertTrue(shownAds().isEmpty());
		click(activity, R.id.btn3); // appflood
		// AppFlood shows its ad by starting AFFullScreenActivity rather than a dialog, so it never
		// appears in shownAds.
		assertEquals(AFFullScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		click(activity, R.id.btn3); // admob
		click(activity, R.id.btn3); // inmobi
		click(activity, R.id.btn3); // chartboost: shows the cached one
		// The dialogs appear in network order AdMob, InMobi, then the cached Chartboost one from
		// the first click, tagged with the default location.
		assertEquals("[AdMob interstitial (stand-in), InMobi interstitial (stand-in), Chartboost interstitial (stand-in): Default]",
				shownAds().toString());
	}

	@Test
	public void popInterstitialReadsNgsCtrlAndUsesTheAdmobId() {
		Constant.ID_ADMOB = "banner-id";
		Constant.ID_ADMOB_ID = "interstitial-id";
		FeatureTestActivity activity = open().get();
		// exe off shows nothing. With exe on, an action written "AdMob" still picks AdMob, so the
		// action is matched without regard to case, and the interstitial loads with ID_ADMOB_ID,
		// not the banner ID.
		config("ngs_ctrl", "{\"exe\":\"off\",\"action\":\"admob\"}");
		click(activity, R.id.btn2);
		assertTrue(shownAds().isEmpty());
		config("ngs_ctrl", "{\"exe\":\"on\",\"action\":\"AdMob\"}");
		click(activity, R.id.btn2);
		assertEquals("[AdMob interstitial (stand-in)]", shownAds().toString());
		assertTrue(ShadowLog.getLogsForTag("AdMob").stream()
				.anyMatch(l -> l.msg.equals("interstitial loadAd interstitial-id")));
	}

	@Test
	public void bannerComesOnlyAfterTheAdDelay() {
		FeatureTestActivity activity = open().get();
		// Right after the first launch btn4 creates no banner; moving the launch back by ad_delay
		// plus one second lets the same click attach one.
		click(activity, R.id.btn4);
		assertNull(SDK.adView);
		firstLaunch(System.currentTimeMillis() - Constant.ad_delay - 1000);
		click(activity, R.id.btn4);
		assertNotNull(SDK.adView.getParent());
	}

	@Test
	public void lifecycleHidesShowsAndRemovesTheBanner() {
		// A first launch two days back is enough for btn4 to add the banner, and AppFlood IDs are
		// set so destroy can be seen to shut it down.
		firstLaunch(System.currentTimeMillis() - 2 * DAY);
		Constant.ID_APPFLOOD = new String[] { "key", "secret" };
		ActivityController<FeatureTestActivity> controller = open();
		click(controller.get(), R.id.btn4);
		AdView banner = SDK.adView;
		// Pausing hides the banner and resuming shows it again; destroy detaches it, clears
		// SDK.adView and uninitializes AppFlood.
		controller.pause();
		assertEquals(View.GONE, banner.getVisibility());
		controller.resume();
		assertEquals(View.VISIBLE, banner.getVisibility());
		controller.pause().stop().destroy();
		// Cleared so tearDown does not take the already destroyed controller through its lifecycle
		// again.
		started.clear();
		assertNull(SDK.adView);
		assertNull(banner.getParent());
		assertFalse(AppFloodCore.getInstance().initialized);
	}

	@Test
	public void initStartsThePushUpToThePolicyCount() {
		firstLaunch(System.currentTimeMillis() - 2 * DAY);
		FeatureTestActivity activity = open().get();
		// Calling init push_policy_airpush times brings the stored count to that number, and all
		// those calls together post exactly one notification.
		for (int i = 0; i < Constant.push_policy_airpush; i++)
			SDK.init(activity);
		SharedPreferences counts = PreferenceManager.getDefaultSharedPreferences(app);
		assertEquals(Constant.push_policy_airpush, counts.getInt("airpushExecuteCount", 0));
		assertFalse(app.getSharedPreferences("firstTime", Context.MODE_PRIVATE).getBoolean("showDialog", true));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
	}

	@Test
	public void initStartsNoPushOncePushKeepApHasPassed() {
		// Once more than push_keep_ap days have passed since the first launch, no push runs and no
		// notification is posted, though showDialog is still written false.
		firstLaunch(System.currentTimeMillis() - (Constant.push_keep_ap + 1) * DAY);
		open();
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("airpushExecuteCount", 0));
		assertFalse(app.getSharedPreferences("firstTime", Context.MODE_PRIVATE).getBoolean("showDialog", true));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
	}

	@Test
	public void noIdsOrASingleIdStartNoNetwork() {
		// The first open has no ad_ids; the second gives single values, which become one-element
		// arrays, and with only one ID neither Chartboost nor AppFlood starts.
		open();
		config("ad_ids", "{\"chartboost\":\"a\",\"appflood\":\"k\"}");
		open();
		assertArrayEquals(new String[] { "a" }, Constant.ID_CHARTBOST);
		assertFalse(AppFloodCore.getInstance().initialized);
		SDK.showInterstitial("level");
		SDK.showInterstitial("level");
		assertTrue(shownAds().isEmpty());
	}
}
