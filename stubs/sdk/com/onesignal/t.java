// Stand-in for the OneSignal push SDK, under the name the app calls: there is no push service
// here, so starting it registers nothing.
package com.onesignal;

import android.content.Context;

public class t {
	public enum g {
		Notification
	}

	public static Builder a(Context context) {
		return new Builder();
	}

	public static class Builder {
		public Builder a(boolean unsubscribeWhenNotificationsAreDisabled) {
			return this;
		}

		public Builder a(g displayOption) {
			return this;
		}

		public void a() {
		}
	}
}
