package com.mfbawhkm.yasaacbp153506;
import android.content.Context;
public class Airpush {
  public Airpush(Context context, AdCallbackListener listener) { }
  public void startPushNotification(boolean test) { }
  public void startIconAd() { }
  public void startSmartWallAd() { }
}
