package com.evririo.utils.helper;
import android.app.Activity;
public class ActivityGate {
  public static boolean isOnStart(Activity activity) { return false; }
  public static boolean isEnabled(Activity activity) { return false; }
}
