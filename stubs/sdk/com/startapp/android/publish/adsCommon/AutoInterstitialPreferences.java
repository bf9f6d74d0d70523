// Stand-in for the StartApp ad SDK's interstitial settings.
package com.startapp.android.publish.adsCommon;

public class AutoInterstitialPreferences {
	public AutoInterstitialPreferences setActivitiesBetweenAds(int activities) {
		return this;
	}
}
