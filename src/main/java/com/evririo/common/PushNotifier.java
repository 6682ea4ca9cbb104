/*
 * The time of the last push is kept under "lastPushTime" in the SharedPreferences "push". It is
 * written only after a notification is posted, so any call inside the interval returns without
 * posting, and an unposted item does not delay the next.
 */
package com.evririo.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import com.gamecc.sdk.R;

/**
 * Posts a push item as a status bar notification that opens the game's market page, at most once
 * per Constant.push_interval.
 */
public class PushNotifier {
	private static final String CHANNEL = "push";
	private final Context context;

	public PushNotifier(Context context) {
		this.context = context;
	}

	public void sendNotification(NotificationItem item) {
		SharedPreferences prefs = context.getSharedPreferences("push", Context.MODE_PRIVATE);
		long now = System.currentTimeMillis();
		// With no stored time the gap equals the whole clock value, so the first push is not held
		// back.
		if (now - prefs.getLong("lastPushTime", 0) < Constant.push_interval) {
			return;
		}
		int icon = item.statusIcon != 0 ? item.statusIcon : context.getApplicationInfo().icon;
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + item.packageName));
		PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context).setSmallIcon(icon)
				.setContentTitle(item.title).setContentText(item.text)
				.setContentIntent(pending).setAutoCancel(true);
		// Notification channels exist only from API 26; creating the same channel id on every call
		// is allowed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId(CHANNEL);
		}
		// A nonzero style swaps in the custom push_notify view with the same icon, title and text.
		if (item.style != 0) {
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.push_notify);
			views.setImageViewResource(R.id.icon, icon);
			views.setTextViewText(R.id.title, item.title);
			views.setTextViewText(R.id.textView, item.text);
			builder.setContent(views);
		}
		// The id is the hash of the package name, so a new push for the same game replaces its old
		// notification, while pushes for other games stack.
		manager.notify(item.packageName.hashCode(), builder.getNotification());
		prefs.edit().putLong("lastPushTime", now).commit();
	}
}
