// Stand-in for WiEngine's PrefUtil: int settings in the app's default SharedPreferences.
package com.wiyun.engine.utils;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import com.wiyun.engine.nodes.Director;
public class PrefUtil {
  public static int getIntPref(String key, int def) { return prefs().getInt(key, def); }
  public static void setIntPref(String key, int value) { prefs().edit().putInt(key, value).apply(); }
  private static SharedPreferences prefs() { return PreferenceManager.getDefaultSharedPreferences(Director.getInstance().getContext()); }
}
