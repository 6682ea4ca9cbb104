/*
 * Manual test screen that wires buttons to SDK calls: full-screen and interstitial ads, a banner
 * request, a local push notification, direct ad-network calls, and the more-games, exit, quit and
 * splash flows. onCreate registers this activity as the click listener for each button, looking
 * the ids up by name, then calls SDK.onCreate and SDK.init. The other lifecycle methods forward to
 * the matching SDK hooks.
 */
package com.evririo.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.evririo.utils.helper.ResourceLookup;
import com.gamecc.sdk.R;
import com.mfbawhkm.yasaacbp153506.Airpush;
import com.mnewiobmvtrailxihjf.AdController;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FeatureTestActivity extends Activity implements View.OnClickListener {
	String shareMessage = "Playing {0} on my {1}, https://market.android.com/details?id={2}";
	String tag = "FeatureTestActivity";
	
	/**
	 * Static, so the network rotation continues across activity instances within the same process.
	 */
	public static int clickCount = 0;

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn1) {
			SDK.showFullScreen(FeatureTestActivity.this);
		}
		if (v.getId() == R.id.btn2) {
			
			SDK.popInterstitial(this);
		}
		if (v.getId() == R.id.btn3) {
			Map<String, String> map = new HashMap<String, String>();
			
			// The counter picks the network in turn: chartboost, appflood, admob, inmobi. With
			// clickCount 5, 5 % 4 is 1, so appflood is chosen. The counter increases only after
			// the call.
			if(clickCount%4==0)
			{
				map.put("exe", "on");
				map.put("action", "chartboost");
			}
			if(clickCount%4==1)
			{
				map.put("exe", "on");
				map.put("action", "appflood");
			}
			if(clickCount%4==2)
			{
				map.put("exe", "on");
				map.put("action", "admob");
			}
			if(clickCount%4==3)
			{
				map.put("exe", "on");
				map.put("action", "inmobi");
			}
			SDK.popInterstitial(FeatureTestActivity.this,map);
			clickCount++;
		}

		if (v.getId() == R.id.btn4) {
			SDK.adRequest(this, Constant.CENTER_BOTTOM);
		}
		if (v.getId() == R.id.btn5) {
			// push_interval is set to 1000 just for this send and restored afterwards.
			int push_interval_stored = Constant.push_interval;
			Constant.push_interval = 1000;
			GameApplication app = (GameApplication) getApplication();
			NotificationItem nitem = app.getNextNotificationItem();
			if (nitem != null) {
				// statusIcon and style are forced to 0 on the next item before it is sent.
				nitem.statusIcon = 0;
				nitem.style = 0;
				System.out.println("nitem.style:" + nitem.style
						+ ",nitem.statusicon:" + nitem.statusIcon + ",pname:"
						+ nitem.packageName);
				PushNotifier notifier = new PushNotifier(app);
				notifier.sendNotification(nitem);
			}
			Constant.push_interval = push_interval_stored;
		}
		if (v.getId() == R.id.btnairPush) {
			// Construction or startIconAd failures are printed rather than rethrown.
			try {
				Airpush airpush = new Airpush(FeatureTestActivity.this
						.getApplicationContext(), null);
				airpush.startIconAd();
			} catch (Exception e) {
				e.printStackTrace();
			}

		
		}
		if (v.getId() == R.id.btnleadboltPush) {
			// Two controllers are made, one with the push id for a notification and one with the
			// icon id for an icon.
			AdController ad = new AdController(FeatureTestActivity.this
					.getApplicationContext(), Constant.ID_LEADBOLT_PUSH);
			ad.loadNotification();

			AdController ad1 = new AdController(FeatureTestActivity.this
					.getApplicationContext(), Constant.ID_LEADBOLT_ICON);
			ad1.loadIcon();
		}
		if (v.getId() == R.id.btn6) {
			SDK.startMoreActivity(FeatureTestActivity.this);

		}

		if (v.getId() == R.id.btn7) {
			SDK.exit(FeatureTestActivity.this);
		}
		if (v.getId() == R.id.btn8) {
			SDK.startQuit(FeatureTestActivity.this);
		}
		if (v.getId() == R.id.btn9) {
			SDK.startSplash(FeatureTestActivity.this);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_feature);
		findViewById(ResourceLookup.getId(FeatureTestActivity.this, "btn1"))
				.setOnClickListener(this);
		findViewById(ResourceLookup.getId(FeatureTestActivity.this, "btn2"))
				.setOnClickListener(this);
		findViewById(ResourceLookup.getId(FeatureTestActivity.this, "btn3"))
				.setOnClickListener(this);
		findViewById(ResourceLookup.getId(FeatureTestActivity.this, "btn4"))
				.setOnClickListener(this);
		findViewById(ResourceLookup.getId(FeatureTestActivity.this, "btn5"))
				.setOnClickListener(this);
		findViewById(ResourceLookup.getId(FeatureTestActivity.this, "btnairPush"))
				.setOnClickListener(this);
		findViewById(
				ResourceLookup.getId(FeatureTestActivity.this, "btnleadboltPush"))
				.setOnClickListener(this);
		findViewById(ResourceLookup.getId(FeatureTestActivity.this, "btn6"))
				.setOnClickListener(this);
		findViewById(ResourceLookup.getId(FeatureTestActivity.this, "btn7"))
				.setOnClickListener(this);
		findViewById(ResourceLookup.getId(FeatureTestActivity.this, "btn8"))
				.setOnClickListener(this);
		findViewById(ResourceLookup.getId(FeatureTestActivity.this, "btn9"))
				.setOnClickListener(this);
		String language = Locale.getDefault().toString();
		System.out.println(language);

		// SDK.onCreate runs before SDK.init, after the listeners are in place.
		SDK.onCreate(FeatureTestActivity.this);
		SDK.init(FeatureTestActivity.this);
	}

	@Override
	protected void onDestroy() {
		SDK.onDestroy(FeatureTestActivity.this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The SDK hook runs before super in onPause and onDestroy, and after super in onResume and
		// onStart.
		SDK.onPause(FeatureTestActivity.this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDK.onResume(FeatureTestActivity.this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SDK.onStart(FeatureTestActivity.this);
	}

}
