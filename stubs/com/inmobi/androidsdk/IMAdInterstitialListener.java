/* Stand-in for the InMobi SDK's IMAdInterstitialListener (com.inmobi.androidsdk.IMAdInterstitialListener). */
package com.inmobi.androidsdk;

public interface IMAdInterstitialListener {
	void onAdRequestLoaded(IMAdInterstitial ad);

	void onDismissAdScreen(IMAdInterstitial ad);
}
