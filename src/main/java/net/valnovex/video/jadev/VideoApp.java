package net.valnovex.video.jadev;

import a.a.a.a.c;

import android.app.Application;
import android.preference.PreferenceManager;

import com.c.a.a_2;
import com.ftinc.scoop.Scoop;
import com.karumi.dexter.Dexter;
import com.onesignal.t;

public class VideoApp extends Application {

    @Override
    public void onCreate() {

        super.onCreate();

        /**
         * Initialize ONESIGNAL
         */
        t.a(this)
                .a();
        t.a(this)
                .a(true)
                .a();
        t.a(this)
                .a(t.g.Notification)
                .a();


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


        c.a(this, new a_2());
        c.a(this, new com.c.a.a.a_2());
    }
}
