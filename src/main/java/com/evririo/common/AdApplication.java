package com.evririo.common;
import android.app.Application;
public class AdApplication extends Application {
  public static long startTime;
  public SplashAd getSplashAd() { return null; }
}
