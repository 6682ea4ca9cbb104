package com.appflood;
import android.app.Activity;
import android.content.Intent;
public class AFListActivity extends Activity {
  public static class Helper {
    public static boolean isFullScreen(Activity activity) { return false; }
    public static boolean isPortrait(Activity activity) { return false; }
    public static void start(Activity activity, Intent intent) { }
  }
}
