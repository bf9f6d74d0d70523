/*
 * Runs the Search tab. The text field's query is URL-encoded and passed to YoutubeApi.searchVideos
 * on a background thread, ten results per request. Each page is appended on the UI thread to the
 * list VideoAdapter shows. Reaching the bottom of the list requests the next page with the token
 * read from the last page. A new search clears the list first, and picking a row starts
 * ChildFragmentActivity with that row's video id.
 */
package net.valnovex.video.jadev.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.d.a.api.StringUtils;
import com.d.a.api.YoutubeApi;
import com.d.a.model.VideoInfo;

import java.util.ArrayList;

import net.valnovex.video.jadev.ChildFragmentActivity;
import net.valnovex.video.jadev.R;
import net.valnovex.video.jadev.adapters.VideoAdapter;
import net.valnovex.video.jadev.listeners.ItemLongClickListener;

public class SearchFragment extends Fragment implements ItemLongClickListener {

    private static final int MAX_RESULTS = 10;

    private EditText queryView;
    private RecyclerView recyclerView;
    private VideoAdapter adapter;
    /**
     * Handed to VideoAdapter and changed only on the UI thread (clear on a new search, addAll when
     * a page arrives), each change followed by notifyDataSetChanged.
     */
    private ArrayList<VideoInfo> videos = new ArrayList<VideoInfo>();

    /**
     * URL-encoded text of the latest search, reused for every later page; it stays null before the
     * first search, and the scroll listener cannot load then because nextPageToken is also null.
     */
    private String query;
    /** Null while a page is loading and after the last page, so the end of the list asks only once. */
    private String nextPageToken;

    public static SearchFragment newInstance(int sectionNumber) {
        return new SearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        queryView = (EditText) view.findViewById(R.id.query);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VideoAdapter(getActivity(), videos);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // canScrollVertically(1) is false when nothing lies below, that is when the last
                // row is on screen.
                if (!rv.canScrollVertically(1) && nextPageToken != null) {
                    loadPage(nextPageToken);
                }
            }
        });

        view.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = queryView.getText().toString().trim();
                if (StringUtils.isEmpty(text)) {
                    Toast.makeText(getActivity(), "Type something to search for", Toast.LENGTH_SHORT).show();
                    return;
                }
                // YoutubeApi appends the query as it is, so it must be URL-safe.
                query = Uri.encode(text);
                // Clearing before loadPage(null) makes the new results start at row 0, with no
                // token, as a first page.
                videos.clear();
                adapter.notifyDataSetChanged();
                loadPage(null);
            }
        });

        return view;
    }

    private void loadPage(final String pageToken) {
        // If the request fails or returns no items, the token stays null, so further scrolling
        // loads nothing until the next search.
        nextPageToken = null;
        final String apiKey = getString(R.string.youtube_api_key);
        // Captured now so the thread searches for the query that was in effect when this page was
        // asked for.
        final String pageQuery = query;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Network work stays off the UI thread; the result may be null, as ApiTest shows
                // for an empty key.
                final ArrayList<VideoInfo> page = YoutubeApi.searchVideos(pageQuery, apiKey, MAX_RESULTS, pageToken);
                // post hands the result back to the UI thread, the only thread that touches videos
                // and the adapter.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (page != null && !page.isEmpty()) {
                            videos.addAll(page);
                            adapter.notifyDataSetChanged();
                            // The parser keeps the token for the next page on the page's first item.
                            nextPageToken = page.get(0).getNextPageToken();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onViewAction(View v, int position) {
        Intent intent = new Intent(getActivity(), ChildFragmentActivity.class);
        // position indexes videos directly, the same list the adapter was built with.
        intent.putExtra(VideoPlayerFragment.EXTRA_VIDEO_ID, videos.get(position).getVideoId());
        startActivity(intent);
    }
}
