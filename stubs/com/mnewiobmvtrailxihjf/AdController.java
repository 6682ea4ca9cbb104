/*
 * Stand-in for the Leadbolt SDK's AdController (com.mnewiobmvtrailxihjf.AdController). No network:
 * the notification ad is a plain placeholder notification, and the icon ad is only logged.
 */
package com.mnewiobmvtrailxihjf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

public class AdController {
	private static final String TAG = "Leadbolt";
	private final Context context;
	private final String id;

	public AdController(Context context, String id) {
		this.context = context;
		this.id = id;
	}

	public void loadNotification() {
		Log.i(TAG, "loadNotification " + id);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.createNotificationChannel(new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_DEFAULT));
		nm.notify(TAG.hashCode(), new Notification.Builder(context, TAG).setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle("Leadbolt notification ad (stand-in)").setContentText(id).build());
	}

	public void loadIcon() {
		Log.i(TAG, "loadIcon " + id);
	}
}
