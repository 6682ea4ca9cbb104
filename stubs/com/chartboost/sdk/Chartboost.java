package com.chartboost.sdk;
import android.app.Activity;
public class Chartboost {
  private static Chartboost instance;
  public static Chartboost sharedChartboost() { if (instance == null) instance = new Chartboost(); return instance; }
  public void onCreate(Activity activity, String appId, String appSignature, Object delegate) { }
  public void startSession() { }
  public void onStart(Activity activity) { }
  public void onStop(Activity activity) { }
  public boolean hasCachedInterstitial() { return false; }
  public boolean hasCachedInterstitial(String location) { return false; }
  public void cacheInterstitial() { }
  public void cacheInterstitial(String location) { }
  public void showInterstitial() { }
  public void showInterstitial(String location) { }
}
