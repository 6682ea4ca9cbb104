package com.evririo.common;
import android.content.Context;
public class PushNotifier { public PushNotifier(Context context) { } public void sendNotification(NotificationItem item) { } }
