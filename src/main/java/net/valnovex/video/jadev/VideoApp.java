/*
 * Process-wide startup that runs once, before any activity. It initializes OneSignal push
 * notifications and registers the Scoop theme flavors that every activity applies through
 * Scoop.getInstance(). It then initializes Dexter for runtime permissions and Fabric with
 * Crashlytics and Answers.
 */
package net.valnovex.video.jadev;

import android.app.Application;
import android.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.ftinc.scoop.Scoop;
import com.karumi.dexter.Dexter;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

public class VideoApp extends Application {

    @Override
    public void onCreate() {

        super.onCreate();

        /**
         * Initialize ONESIGNAL
         */
        OneSignal.startInit(this)
                .init();
        OneSignal.startInit(this)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .init();


        /**
         * Register the theme flavors
         */
        Scoop.waffleCone()
                .addFlavor("Default", R.style.Theme_Scoop, true)
                .addFlavor("Principal", R.style.Theme_Scoop_Alt1)
                .addFlavor("Light", R.style.Theme_Scoop_Light)
                .addDayNightFlavor("DayNight", R.style.Theme_Scoop_DayNight)
                .setSharedPreferences(PreferenceManager.getDefaultSharedPreferences(this))
                .initialize();

        /**
         * DeXter Permission
         */
        Dexter.initialize(this);


        // Crashlytics and Answers are each registered with Fabric through their own call.
        Fabric.with(this, new Crashlytics());
        Fabric.with(this, new Answers());
    }
}
