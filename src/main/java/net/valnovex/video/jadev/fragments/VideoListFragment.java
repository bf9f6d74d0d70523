/*
 * Runs the hot-music tab, which is a RecyclerView built in code rather than inflated. On each
 * onCreateView a background thread asks YoutubeApi.getMostPopularVideos for up to 25 videos. Back
 * on the UI thread, a non-null result replaces the list and a new HomeAdapter is attached. A row
 * action reaches onViewAction, which opens ChildFragmentActivity with that video's id.
 */
package net.valnovex.video.jadev.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.d.a.api.YoutubeApi;
import com.d.a.model.VideoInfo;

import java.util.ArrayList;

import net.valnovex.video.jadev.ChildFragmentActivity;
import net.valnovex.video.jadev.R;
import net.valnovex.video.jadev.adapters.HomeAdapter;
import net.valnovex.video.jadev.listeners.ItemClickListener;

public class VideoListFragment extends Fragment implements ItemClickListener {

    private static final int MAX_RESULTS = 25;

    private RecyclerView recyclerView;
    private ArrayList<VideoInfo> videos = new ArrayList<VideoInfo>();

    public static VideoListFragment newInstance(int sectionNumber) {
        return new VideoListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        final String apiKey = getString(R.string.youtube_api_key);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<VideoInfo> result = YoutubeApi.getMostPopularVideos(apiKey, null, MAX_RESULTS);
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the previous list is kept, which is empty on the first load,
                        // yet an adapter is still attached, so the tab shows an empty list.
                        if (result != null) {
                            videos = result;
                        }
                        // The adapter exists only after the request returns; AppTest.hotMusic
                        // waits for getAdapter() to become non-null for this reason.
                        HomeAdapter adapter = new HomeAdapter(recyclerView.getContext(), videos);
                        adapter.setListener(VideoListFragment.this);
                        recyclerView.setAdapter(adapter);
                    }
                });
            }
        }).start();

        return recyclerView;
    }

    @Override
    public void onViewAction(View v, int position) {
        Intent intent = new Intent(getActivity(), ChildFragmentActivity.class);
        // videos is the same list the current adapter was built with, so adapter positions match
        // it.
        intent.putExtra(VideoPlayerFragment.EXTRA_VIDEO_ID, videos.get(position).getVideoId());
        startActivity(intent);
    }
}
