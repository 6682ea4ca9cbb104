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

import com.evririo.utils.moreexchange.MoreGamesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class CoreServiceTest {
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

	private String next() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	static ShadowNotificationManager notifications(Context context) {
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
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
