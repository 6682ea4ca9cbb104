/*
 * Stand-in for the Airpush SDK (com.mfbawhkm.yasaacbp153506.Airpush). No network: the push ad is a
 * plain placeholder notification, the smart wall a toast, and the icon ad is only logged.
 */
package com.mfbawhkm.yasaacbp153506;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class Airpush {
	private static final String TAG = "Airpush";
	private final Context context;

	public Airpush(Context context, AdCallbackListener listener) {
		this.context = context;
	}

	public void startPushNotification(boolean test) {
		Log.i(TAG, "startPushNotification test=" + test);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.createNotificationChannel(new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_DEFAULT));
		nm.notify(TAG.hashCode(), new Notification.Builder(context, TAG).setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle("Airpush push ad (stand-in)").build());
	}

	public void startIconAd() {
		Log.i(TAG, "startIconAd");
	}

	public void startSmartWallAd() {
		Log.i(TAG, "startSmartWallAd");
		Toast.makeText(context, "Airpush smart wall (stand-in)", Toast.LENGTH_LONG).show();
	}
}
