/* Stand-in for the InMobi SDK's IMAdRequest (com.inmobi.androidsdk.IMAdRequest): a request carries nothing here. */
package com.inmobi.androidsdk;

public class IMAdRequest {
}
