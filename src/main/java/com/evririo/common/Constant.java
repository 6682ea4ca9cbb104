/*
 * Static, mutable settings shared across the SDK: ad ids, feature switches, timings and load
 * flags. GameApplication.loadPromotion sets splash_expire_date and both load flags, and
 * PushNotifier reads push_interval.
 */
package com.evririo.common;
import android.view.Gravity;
public class Constant {
  public static int CENTER_BOTTOM = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
  public static String ID_ADMOB = "";
  public static String ID_ADMOB_ID = "";
  public static String ID_INMOBI = "";
  public static String ID_LEADBOLT_ICON = "";
  public static String ID_LEADBOLT_PUSH = "";
  public static String[] ID_CHARTBOST = null;
  public static String[] ID_APPFLOOD = null;
  /**
   * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
   */
  public static long ad_delay = 24 * 60 * 60 * 1000L;
  public static boolean banner_switch = true;
  public static float banner_alpha = 1f;
  public static boolean dialog_quit_ad_switch = false;
  public static boolean laucher_switch = true;
  public static String laucher_action = "action://splash";
  public static boolean laucher_img_switch = false;
  public static String splash_expire_date = "";
  public static int push_count_airpush = 3;
  public static int push_policy_airpush = 3;
  public static long push_keep_ap = 7;
  /**
   * The least gap between two pushes, also one day; PushNotifier returns without posting when the
   * last push is more recent than this.
   */
  public static int push_interval = 24 * 60 * 60 * 1000;
  /**
   * Set true at the end of every loadPromotion, whether or not a cached document could be read.
   */
  public static boolean isLoadComplete = false;
  public static boolean isLoadImgComplete = false;
}
