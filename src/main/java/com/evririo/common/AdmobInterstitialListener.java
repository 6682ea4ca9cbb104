package com.evririo.common;

import com.google.ads.Ad;
import com.google.ads.AdListener;

/**
 * Shows SDK's AdMob interstitial as soon as it arrives (both popInterstitial forms use it).
 */
class AdmobInterstitialListener implements AdListener {

	@Override
	public void onReceiveAd(Ad ad) {
		if (ad == SDK.interstitial)
			SDK.interstitial.show();
	}

	@Override
	public void onDismissScreen(Ad ad) {
	}
}
