/* Stand-in for Google Mobile Ads' InitializationStatus (see StandIn). */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
