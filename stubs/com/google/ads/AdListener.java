package com.google.ads;
public interface AdListener {
  void onReceiveAd(Ad ad);
  void onDismissScreen(Ad ad);
}
