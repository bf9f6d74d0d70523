// Stand-in for the StartApp ad SDK: no automatic interstitials are ever shown.
package com.startapp.android.publish.adsCommon;

public class StartAppAd {
	public static void setAutoInterstitialPreferences(AutoInterstitialPreferences preferences) {
	}
}
