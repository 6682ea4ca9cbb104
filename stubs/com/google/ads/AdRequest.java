/* Stand-in for the Google AdMob SDK's AdRequest (com.google.ads.AdRequest): a request carries nothing here. */
package com.google.ads;

public class AdRequest {
}
