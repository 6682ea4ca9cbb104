/* Stand-in for the Google AdMob SDK's AdListener (com.google.ads.AdListener). */
package com.google.ads;

public interface AdListener {
	void onReceiveAd(Ad ad);

	void onDismissScreen(Ad ad);
}
