package com.evririo.common;
// SKELETON ONLY: each class here is replaced by its real file; this file is deleted at the end.
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.inmobi.androidsdk.IMAdInterstitial;
import com.inmobi.androidsdk.IMAdInterstitialListener;
class AdmobInterstitialListener implements AdListener { public void onReceiveAd(Ad ad) { } public void onDismissScreen(Ad ad) { } }
class AdmobDismissListener implements AdListener { public void onReceiveAd(Ad ad) { } public void onDismissScreen(Ad ad) { } }
class InmobiInterstitialListener implements IMAdInterstitialListener { public void onAdRequestLoaded(IMAdInterstitial ad) { } public void onDismissAdScreen(IMAdInterstitial ad) { } }
class InmobiDismissListener implements IMAdInterstitialListener { public void onAdRequestLoaded(IMAdInterstitial ad) { } public void onDismissAdScreen(IMAdInterstitial ad) { } }
