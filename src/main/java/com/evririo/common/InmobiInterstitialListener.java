package com.evririo.common;

import com.inmobi.androidsdk.IMAdInterstitial;
import com.inmobi.androidsdk.IMAdInterstitialListener;

/**
 * Shows the InMobi interstitial when it arrives, unless popInterstitial has shown it already (both
 * popInterstitial forms use it).
 */
class InmobiInterstitialListener implements IMAdInterstitialListener {

	@Override
	public void onAdRequestLoaded(IMAdInterstitial ad) {
		if (IMAdInterstitial.State.READY.equals(ad.getState()))
			ad.show();
	}

	@Override
	public void onDismissAdScreen(IMAdInterstitial ad) {
	}
}
