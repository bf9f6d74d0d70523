/*
 * Hosts a video player fragment on its own screen, below a toolbar, with the status bar colored by
 * the current Scoop theme. StartApp interstitials are set up here as well. While this screen is
 * open it hides the banner ad held by MainActivity through the static setAdVisible, and on back it
 * shows the banner again and closes.
 */
package net.valnovex.video.jadev;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.ftinc.scoop.Scoop;
import com.startapp.android.publish.adsCommon.AutoInterstitialPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import net.valnovex.video.jadev.fragments.VideoPlayerFragment;

public class ChildFragmentActivity extends AppCompatActivity {

    /**
     * Public and static, so it can be reached without a reference to this activity; it is
     * reassigned on every onCreate.
     */
    public static Toolbar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_child);

        Scoop.getInstance().applyStatusBarColor(this);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID_CHILD", true);
        // StartApp shows an automatic interstitial only after three activity transitions have
        // passed.
        StartAppAd.setAutoInterstitialPreferences(
                new AutoInterstitialPreferences()
                        .setActivitiesBetweenAds(3));

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        showFragment(new VideoPlayerFragment());

        // Hides MainActivity's shared banner; onBackPressed is the only place here that shows it
        // again.
        MainActivity.setAdVisible(false);
    }



    /**
     * Swaps whatever is in R.id.container for the given fragment with an open animation. Adding
     * the transaction to the back stack, with no name, lets back undo the swap.
     */
    public void showFragment(android.app.Fragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.container, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.addToBackStack(null);
        ft.commit();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with RESULT_OK makes the activity rebuild itself, so the theme applied in
        // onCreate is read again.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            recreate();
        }
    }

    @Override
    public void onBackPressed() {
        // super pops the fragment's back stack entry first; finish then closes the activity
        // whether or not anything was left to pop.
        super.onBackPressed();
        MainActivity.setAdVisible(true);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
