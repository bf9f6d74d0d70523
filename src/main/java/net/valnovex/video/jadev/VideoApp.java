package net.valnovex.video.jadev;

import a.a.a.a.c;

import android.app.Application;
import android.preference.PreferenceManager;

import com.c.a.a_2;
import com.ftinc.scoop.c_2;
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
        c_2.b()
                .a("Default", R.style.Theme_Scoop, true)
                .a("Principal", R.style.Theme_Scoop_Alt1)
                .a("Light", R.style.Theme_Scoop_Light)
                .b("DayNight", R.style.Theme_Scoop_DayNight)
                .a(PreferenceManager.getDefaultSharedPreferences(this))
                .a();

        /**
         * DeXter Permission
         */
        Dexter.initialize(this);


        c.a(this, new a_2());
        c.a(this, new com.c.a.a.a_2());
    }
}
