package com.wiyun.engine.utils;
public class PrefUtil {
  public static int getIntPref(String key, int def) { return def; }
  public static void setIntPref(String key, int value) { }
}
