package com.evririo.common;
import com.evririo.utils.moreexchange.data.AppData;
import java.util.List;
public class GameApplication extends AdApplication {
  public String appKey;
  public String airpushClassName;
  public static String cacheDir;
  public AdTimer getAdTimer() { return new AdTimer(this); }
  public List<AppData> getExitGames() { return null; }
  public List<AppData> getMoreGames() { return null; }
  public boolean isIntervalPassed(String hours, long defaultMillis) { return false; }
  public final java.util.LinkedList<NotificationItem> notificationItems = new java.util.LinkedList<NotificationItem>();
  public NotificationItem getNextNotificationItem() { NotificationItem item = notificationItems.poll(); if (item != null) notificationItems.add(item); return item; }
  @Override public void onCreate() { super.onCreate(); Constant.isLoadComplete = true; Constant.isLoadImgComplete = true; }
}
