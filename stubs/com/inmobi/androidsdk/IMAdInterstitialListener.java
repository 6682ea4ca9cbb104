package com.inmobi.androidsdk;
public interface IMAdInterstitialListener {
  void onAdRequestLoaded(IMAdInterstitial ad);
  void onDismissAdScreen(IMAdInterstitial ad);
}
