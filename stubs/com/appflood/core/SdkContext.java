/*
 * Stand-in for the AppFlood SDK's runtime context (com.appflood.core.SdkContext): the host context,
 * the HTTP service, the SDK timer and a receiver that logs network changes. AppFloodCore.reset
 * tears them down.
 */
package com.appflood.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.appflood.net.HttpService;
import com.appflood.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class SdkContext {
	public static Context context;
	public static BroadcastReceiver receiver;
	public static HttpService httpService;
	public static Timer timer;

	/** listen: whether to register the network receiver. */
	public static void init(Context ctx, boolean listen) {
		context = ctx;
		httpService = new HttpService();
		timer = new Timer("AppFlood", true);
		if (listen) {
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context c, Intent intent) {
					Utils.logInfo("network changed");
				}
			};
			ctx.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	public static void schedule(TimerTask task, long delay) {
		if (timer != null)
			timer.schedule(task, delay);
	}
}
