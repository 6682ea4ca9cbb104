package com.umeng.analytics;
import android.content.Context;
public class MobclickAgent {
  public static void setDebugMode(boolean debug) { }
  public static void setSessionContinueMillis(long millis) { }
  public static void onError(Context context) { }
  public static void setAutoLocation(boolean auto) { }
  public static void updateOnlineConfig(Context context) { }
  public static String getConfigParams(Context context, String key) { return ""; }
  public static void onPause(Context context) { }
  public static void onResume(Context context) { }
}
