/*
 * Robolectric tests of the app's screens, with ProxyServer started before each test. waitFor
 * alternates real sleeps with advancing the main looper, so that background network threads and
 * the UI updates they post can both finish. launch builds and fully sets up the activity an intent
 * names, and hotMusic finds the list tab and waits for its rows. The tests cover start-up through
 * the splash, the banner and rating dialog on the main screen, the theme chooser and Base64
 * decoding.
 */
package net.valnovex.video.jadev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.ftinc.scoop.Scoop;

import java.time.Duration;
import java.util.concurrent.Callable;

import net.valnovex.video.jadev.fragments.VideoListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import videoproxy.ProxyServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void startProxy() throws Exception {
        ProxyServer.start();
    }

    /** Runs the main looper until done holds, while the app's threads talk to the proxy. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 1000 rounds of about 10 ms real sleep plus 10 ms of looper time, roughly 10 s,
        // before the final assertion fails.
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(10);
            // The sleep lets the worker thread finish; idling then runs the Runnable it posted to
            // the main looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.call());
    }

    static <T extends Activity> T launch(Intent intent) throws Exception {
        // Unchecked cast: the caller's expected type must match the class the intent names, or a
        // ClassCastException occurs where the result is assigned.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the views exist when this
        // returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static RecyclerView hotMusic(MainActivity main) throws Exception {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoListFragment) {
                // VideoListFragment's view is the RecyclerView itself, so the cast holds.
                final RecyclerView list = (RecyclerView) fragment.getView();
                // The adapter is set only after the popular-videos request returns, and rows
                // appear only after layout, so both are awaited.
                waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
                return list;
            }
        }
        throw new AssertionError("no HOT MUSIC tab");
    }

    /** The start command: the launcher through the splash to the main screen, printed. */
    @Test
    public void appStart() throws Exception {
        // The application must have registered four Scoop flavors by the time any screen starts.
        assertEquals(4, Scoop.getInstance().getFlavors().size());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("net.valnovex.video.jadev");
        Activity splash = launch(launcher);
        // Idling runs what the splash posted, after which it must be finishing and must have
        // started the main activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        MainActivity main = launch(shadowOf(splash).getNextStartedActivity());

        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        StringBuilder screen = new StringBuilder("Main screen tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            screen.append(" [").append(tabs.getTabAt(i).getText()).append("]");
        }
        RecyclerView list = hotMusic(main);
        screen.append("\nHOT MUSIC:");
        // getChildCount counts only laid-out rows, so only the rows on screen are printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            screen.append("\n  ").append(((TextView) row.findViewById(R.id.title)).getText())
                    .append(" | ").append(((TextView) row.findViewById(R.id.photoCount)).getText());
        }
        // The printed text is the visible output of the start command.
        System.out.println(screen);
        // The tab order is checked as well: Search first, then HOT MUSIC.
        assertTrue(screen.toString().contains("[Search] [HOT MUSIC]"));
    }

    @Test
    public void mainScreenHidesTheEmptyBannerAndAsksForARating() throws Exception {
        // Only create() runs here, so the banner's state can be seen before start and resume hide
        // it.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(View.VISIBLE, MainActivity.adView.getVisibility());
        first.start().resume().visible();
        assertEquals(View.GONE, MainActivity.adView.getVisibility());
        // With the developer setting unset, DeviceChecker reports consent.
        assertTrue(MainActivity.consentGiven);
        // The second main-screen launch stores a launch count of 2, below the prompt threshold, so
        // no dialog appears.
        Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());

        // The third launch reaches the threshold of 3, so the rating dialog is the latest dialog.
        MainActivity third = Robolectric.setupActivity(MainActivity.class);
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=net.valnovex.video.jadev",
                shadowOf(third).getNextStartedActivity().getDataString());
        // Clearing the dialog record makes the next check see only the fourth launch, where
        // answered is already true, so no dialog appears.
        ShadowDialog.reset();
        Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());

        // With developer options on, the next launch reports no consent.
        Settings.Global.putInt(third.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        Robolectric.setupActivity(MainActivity.class);
        assertFalse(MainActivity.consentGiven);
    }

    @Test
    public void themeChooserSavesAndAppliesTheChoice() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_settings);
        // Settings is opened for a result, with request code 0.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(0, request.requestCode);
        SettingsActivity settings = launch(request.intent);
        assertEquals("Settings", settings.getSupportActionBar().getTitle());
        final RecyclerView list = (RecyclerView) settings.findViewById(R.id.recycler);
        // Four rows, one per registered flavor.
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("Default", ((CheckedTextView) list.getChildAt(0)).getText());
        assertTrue(((CheckedTextView) list.getChildAt(0)).isChecked());

        // Choosing row 2 sets RESULT_OK, finishes the screen and starts a new settings screen that
        // uses the Light theme.
        list.getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
        SettingsActivity again = launch(shadowOf(settings).getNextStartedActivity());
        assertEquals(R.style.Theme_Scoop_Light, again.getThemeResId());

        // Running the application's onCreate again restores the saved flavor, which must now be
        // Light.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("Light", Scoop.getInstance().getCurrentFlavor().getName());
    }

    @Test
    public void decodeBase64StopsAtThePadding() {
        assertEquals("hi", MainActivity.decodeBase64("aGk="));
    }
}
