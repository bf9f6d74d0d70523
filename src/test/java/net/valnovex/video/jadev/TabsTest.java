/*
 * Robolectric tests of the main screen's two tabs and of the player page; each test first starts
 * ProxyServer and a fully set-up MainActivity. search types into the Search tab's field and
 * presses its button. assertOpensPlayer clicks a row and checks that ChildFragmentActivity started
 * with the expected video id. The tests cover the hot-music list, search paging, refusal of a
 * blank query, the player for a known and an unknown id, and the banner being hidden while the
 * player shows.
 */
package net.valnovex.video.jadev;

import static net.valnovex.video.jadev.AppTest.hotMusic;
import static net.valnovex.video.jadev.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.d.a.model.VideoInfo;

import java.util.ArrayList;

import net.valnovex.video.jadev.adapters.HomeAdapter;
import net.valnovex.video.jadev.adapters.VideoAdapter;
import net.valnovex.video.jadev.fragments.SearchFragment;
import net.valnovex.video.jadev.fragments.VideoPlayerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import videoproxy.ProxyServer;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private MainActivity main;

    @Before
    public void openMainScreen() throws Exception {
        ProxyServer.start();
        main = Robolectric.setupActivity(MainActivity.class);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private View search(String query) {
        View tab = null;
        // The loop keeps the last SearchFragment found; if there is none, tab stays null and the
        // next line throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchFragment) {
                tab = fragment.getView();
            }
        }
        ((EditText) tab.findViewById(R.id.query)).setText(query);
        tab.findViewById(R.id.search).performClick();
        return tab;
    }

    private void assertOpensPlayer(View row, String videoId) {
        // The click must reach the fragment's onViewAction, which records the started activity on
        // the main activity's shadow.
        row.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChildFragmentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(videoId, intent.getStringExtra(VideoPlayerFragment.EXTRA_VIDEO_ID));
    }

    @Test
    public void hotMusicListsTheMostViewedMusic() throws Exception {
        RecyclerView list = hotMusic(main);
        // 7 rows, fewer than the 25 requested, so every match fits in one request.
        assertEquals(7, list.getAdapter().getItemCount());
        // Creating another HomeAdapter with an empty list leaves the shown count at 7.
        new HomeAdapter(main, new ArrayList<VideoInfo>());
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("Nova Reyes - Fireline (Lyric Video)", text(list.getChildAt(1), R.id.title));
        // Hot-music rows show compact counts with a Views suffix: 3B for the top row, 15M for the
        // next.
        assertEquals("3B Views", text(list.getChildAt(0), R.id.photoCount));
        assertEquals("15M Views", text(list.getChildAt(1), R.id.photoCount));
        assertOpensPlayer(list.getChildAt(1), "mU5ic0000f6");
    }

    @Test
    public void searchListsMatchesAndLoadsTheNextPageAtTheEnd() throws Exception {
        final RecyclerView list = (RecyclerView) search("e").findViewById(R.id.recycler);
        // Ten rows is SearchFragment's page size; the rows must also be laid out before they are
        // read.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        new VideoAdapter(main, new ArrayList<VideoInfo>());
        assertEquals(10, list.getAdapter().getItemCount());
        // Search rows show the full count, with no K or M shortening, unlike the hot-music rows.
        assertEquals("4812500 Views", text(list.getChildAt(0), R.id.views));
        assertOpensPlayer(list.getChildAt(0), "mU5ic0000a1");

        // Showing the last row leaves nothing below, which loads the next page; the query matches
        // 12 videos, so page two adds 2.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void emptyQueryIsRefused() throws Exception {
        RecyclerView list = (RecyclerView) search(" ").findViewById(R.id.recycler);
        assertEquals("Type something to search for", ShadowToast.getTextOfLatestToast());
        // The real-time wait gives any request thread time to post before idling, and the list
        // must still be empty.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void playerShowsAndPlaysTheVideoWhileTheBannerIsHidden() throws Exception {
        // The banner is made visible first so the test can see the player hide it.
        MainActivity.setAdVisible(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChildFragmentActivity.class)
                .putExtra(VideoPlayerFragment.EXTRA_VIDEO_ID, "mU5ic0000a1");
        ChildFragmentActivity player = AppTest.launch(intent);
        assertEquals(View.GONE, MainActivity.adView.getVisibility());
        final View page = player.findViewById(R.id.container);
        waitFor(() -> text(page, R.id.title).length() > 0);
        assertEquals("Harbor Lights - Northern Tide (Official Video)", text(page, R.id.title));
        // The player shows the same video compactly as 4M, while its search row shows 4812500.
        assertEquals("4M Views", text(page, R.id.views));
        assertEquals("04:13", text(page, R.id.duration));
        // The WebView shadow records the URL instead of loading it.
        assertEquals("https://www.youtube.com/embed/mU5ic0000a1",
                shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());

        // Back shows the banner again and finishes the player.
        player.onBackPressed();
        assertEquals(View.VISIBLE, MainActivity.adView.getVisibility());
        assertTrue(player.isFinishing());

        // Reusing the intent with an unknown id gives a page that shows only the error title.
        final View missing = AppTest.launch(intent.putExtra(VideoPlayerFragment.EXTRA_VIDEO_ID, "unknown"))
                .findViewById(R.id.container);
        waitFor(() -> text(missing, R.id.title).length() > 0);
        assertEquals("This video can't be loaded.", text(missing, R.id.title));
    }
}
