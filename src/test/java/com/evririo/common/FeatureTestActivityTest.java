package com.evririo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;

import com.evririo.utils.moreexchange.MoreGamesActivity;
import com.gamecc.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Buttons btn2, btn3 and btn4 are driven by SdkAdsTest. */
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
	public void screenButtonsStartTheirScreens() throws Exception {
		CoreServiceTest.config(activity, "ad_ctrl", "{\"img_ad\":\"on\"}");
		assertEquals(MultImageActivity.class.getName(), click(R.id.btn1));
		Constant.laucher_img_switch = false;
		assertNull(click(R.id.btn6));
		CoreServiceTest.promotion((GameApplication) activity.getApplication(),
				"{\"more\":[{\"name\":\"M\",\"pname\":\"p.M\"}]}");
		assertEquals(MoreGamesActivity.class.getName(), click(R.id.btn6));
		assertEquals(QuitImageActivity.class.getName(), click(R.id.btn8));
		assertEquals(MultImageActivity.class.getName(), click(R.id.btn9));
	}

	@Test
	public void exitButtonShowsTheExitDialog() {
		click(R.id.btn7);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.dismiss();
	}

	@Test
	public void pushButtonsPostNotifications() {
		CoreServiceTest.config(activity, "push_params", "{\"pname1\":\"p.A\",\"title1\":\"A\",\"style1\":\"1\"}");
		CoreService.loadPush(activity);
		click(R.id.btn5);
		Notification push = CoreServiceTest.notifications(activity).getAllNotifications().get(0);
		assertEquals("market://details?id=p.A", shadowOf(push.contentIntent).getSavedIntent().getDataString());
		click(R.id.btnairPush);
		assertTrue(logged("Airpush", "startIconAd"));
		click(R.id.btnleadboltPush);
		assertTrue(logged("Leadbolt", "loadIcon"));
		assertEquals(2, CoreServiceTest.notifications(activity).size());
	}
}
