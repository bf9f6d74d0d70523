/*
 * Reads the global developer-options setting through the activity's content resolver and reports
 * to the callback before returning: true for 0 or an absent setting.
 */
package net.valnovex.video.jadev.utils;

import android.app.Activity;
import android.provider.Settings;

public class DeviceChecker {

    private Activity activity;

    public DeviceChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ads consent holds unless the device has developer options on.
     */
    public void checkDeveloperRestriction(DeviceCallback callback) {
        int developerOptions = Settings.Global.getInt(activity.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
        // Any nonzero setting value gives false.
        callback.onResult(developerOptions == 0);
    }

    public interface DeviceCallback {
        void onResult(Boolean adsConsent);
    }
}
