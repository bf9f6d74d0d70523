// Stand-in for the OneSignal push SDK: there is no push service here, so starting it registers
// nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {
	public enum OSInFocusDisplayOption {
		Notification
	}

	public static Builder startInit(Context context) {
		return new Builder();
	}

	public static class Builder {
		public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
			return this;
		}

		public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
			return this;
		}

		public void init() {
		}
	}
}
