// Stand-in for the StartApp ad SDK: there is no ad network here, so nothing is set up.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
	public static void init(Context context, String appId, boolean returnAds) {
	}
}
