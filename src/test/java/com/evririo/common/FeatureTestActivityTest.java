package com.evririo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.gamecc.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FeatureTestActivityTest {
	private FeatureTestActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(FeatureTestActivity.class).setup().get();
	}

	private String click(int id) {
		activity.findViewById(id).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	private boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(message)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void adButtonsReachTheirSdks() {
		click(R.id.btnairPush);
		assertTrue(logged("Airpush", "startIconAd"));
		click(R.id.btnleadboltPush);
		assertTrue(logged("Leadbolt", "loadIcon"));
		assertEquals(1, CoreServiceTest.notifications(activity).size());
	}

	@Test
	public void quitAndSplashButtonsStartTheirScreens() {
		assertEquals(QuitImageActivity.class.getName(), click(R.id.btn8));
		assertEquals(MultImageActivity.class.getName(), click(R.id.btn9));
	}
}
