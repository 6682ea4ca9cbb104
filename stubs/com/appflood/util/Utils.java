package com.appflood.util;
import org.json.JSONArray;
import org.json.JSONObject;
public class Utils {
  public static void logInfo(String msg) { }
  public static void logNotice(String msg) { }
  public static void logWarning(Throwable t, String msg) { }
  public static void logError(Throwable t, String msg) { }
  public static JSONObject jsonOf(String key, Object value) { return new JSONObject(); }
  public static boolean isEmpty(String s) { return s == null || s.length() == 0; }
  public static JSONObject parseJson(String s) { return null; }
  public static JSONArray parseJsonArray(String s) { return null; }
  public static int getInt(JSONObject json, String key, int def) { return def; }
  public static String getString(JSONObject json, String key, String def) { return def; }
  public static int parseInt(String s, int def) { return def; }
}
