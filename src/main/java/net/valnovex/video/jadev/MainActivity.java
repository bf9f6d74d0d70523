/*
 * Main screen. It applies the chosen Scoop theme, starts StartApp and loads a native banner ad. It
 * also holds two tabs in a ViewPager: search, then a video list. The banner view and its request
 * are static so other screens can hide or show it through setAdVisible. An ad consent flag is set
 * by a DeviceChecker callback and gates the rate-app prompt. Settings is opened with request code
 * 0, and a RESULT_OK reply recreates this activity so a newly chosen theme takes effect.
 */
package net.valnovex.video.jadev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.ftinc.scoop.Scoop;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.UnsupportedEncodingException;

import net.valnovex.video.jadev.fragments.SearchFragment;
import net.valnovex.video.jadev.fragments.VideoListFragment;
import net.valnovex.video.jadev.utils.DeviceChecker;
import net.valnovex.video.jadev.utils.RateAppHelper;

public class MainActivity extends AppCompatActivity {


    private SectionsPagerAdapter sectionsAdapter;

    private ViewPager viewPager;

    /**
     * Written only by the DeviceChecker callback in onCreate. Being static, it keeps its value
     * across activity instances in the same process.
     */
    public static boolean consentGiven = false;

    /**
     * Shared with other activities through setAdVisible; loadAds needs it to be non-null.
     */
    public static NativeExpressAdView adView;

    public static AdRequest adRequest;

    /**
     * Decodes only the text before the first '=', so for "abc=def" only "abc" is decoded, with
     * NO_PADDING, as UTF-8. It returns null only if UTF-8 is unsupported. Malformed Base64 makes
     * Base64.decode throw IllegalArgumentException, which is not caught here.
     */
    public static String decodeBase64(String url) {

        String target = null;
        String[] splitted = url.split("=");
        try {
            byte[] text = Base64.decode(splitted[0], Base64.NO_PADDING);
            target = new String(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return target;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Scoop applies the theme before setContentView, so the inflated views pick up the chosen
        // flavor.
        Scoop.getInstance().apply(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        Scoop.getInstance().applyStatusBarColor(this);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID_MAIN", true);

        DeviceChecker checker = new DeviceChecker(this);
        checker.checkDeveloperRestriction(new DeviceChecker.DeviceCallback() {
            @Override
            public void onResult(Boolean adsConsent) {
                consentGiven = adsConsent;
            }
        });

        // Reads consentGiven as it stands right after the check is started, including any value
        // left by an earlier instance.
        if (consentGiven)
            RateAppHelper.checkAndShow(this);

        // adView must be assigned before loadAds, which dereferences it without a null check.
        adView = (NativeExpressAdView) findViewById(R.id.adView);
        loadAds();

        // Create the adapter that will return a fragment for each of the two
        // primary sections of the activity.
        sectionsAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(sectionsAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);


        // Makes the banner visible at once; the ad listener in loadAds then hides it again if
        // loading fails.
        setAdVisible(true);
    }

    /**
     * The null checks let other screens call this before MainActivity has created its view, or
     * after it is gone; in that case the call does nothing.
     */
    public static void setAdVisible(boolean visible){
        if (visible){
            if (adView != null)
                adView.setVisibility(View.VISIBLE);
        }else {
            if (adView != null)
                adView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh request marked for a test device and replaces the listener on each call. A
     * loaded ad shows the banner; a failure hides it with View.GONE, so it takes no layout space.
     */
    public static void loadAds() {

        adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

                Log.d("ADS", "onAdLoaded()");
                adView.setVisibility(View.VISIBLE);


            }

            @Override
            public void onAdFailedToLoad(int errorcode) {

                Log.d("ADS", "onAdFailedToLoad");
                adView.setVisibility(View.GONE);
                super.onAdFailedToLoad(errorcode);

            }
        });
        adView.loadAd(adRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the settings screen. SettingsActivity returns RESULT_OK after a theme
        // is picked, and recreate rebuilds this screen with that theme.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            recreate();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The settings screen is started for a result so onActivityResult can react to a theme
        // change.
        if (id == R.id.action_settings) {
            Intent i = new Intent(this, SettingsActivity.class);
            startActivityForResult(i, 0);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }


    /**
     * Page 0 is SearchFragment and every other position is VideoListFragment. Each gets a 1-based
     * page number, for example position 1 passes 2. getCount limits the pages to two, and
     * getPageTitle returns null for any position other than 0 or 1.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment;

            switch (position){
                case 0: fragment = SearchFragment.newInstance(position + 1); break;
                case 1: fragment = VideoListFragment.newInstance(position + 1); break;
                default: fragment = VideoListFragment.newInstance(position + 1); break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            String title = null;

            switch (position){
                case 0: title = "Search"; break;
                case 1: title = "HOT MUSIC"; break;
            }

            return title;
        }
    }
}
