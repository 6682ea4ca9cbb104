/* Stand-in for the InMobi SDK's banner view (com.inmobi.androidsdk.IMAdView): only its type is used. */
package com.inmobi.androidsdk;

public class IMAdView {
}
