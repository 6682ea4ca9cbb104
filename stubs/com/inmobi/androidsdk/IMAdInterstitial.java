package com.inmobi.androidsdk;
import android.app.Activity;
public class IMAdInterstitial {
  public enum State { INIT, LOADING, READY, ACTIVE }
  public IMAdInterstitial(Activity activity, String appId) { }
  public void loadNewAd(IMAdRequest request) { }
  public void setIMAdInterstitialListener(IMAdInterstitialListener listener) { }
  public State getState() { return State.INIT; }
  public void show() { }
}
