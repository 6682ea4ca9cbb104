/* Stand-in for the Google AdMob SDK's Ad (com.google.ads.Ad): the type of anything that shows an ad. */
package com.google.ads;

public interface Ad {
}
