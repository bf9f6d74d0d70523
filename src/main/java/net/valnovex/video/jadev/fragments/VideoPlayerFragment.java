/*
 * Shows the player page. It reads the video id from the hosting activity's intent and fetches that
 * video from YoutubeApi on a background thread. On the UI thread it fills in the title, view
 * count, duration and description, and loads the video's embed URL into a WebView with JavaScript
 * enabled.
 */
package net.valnovex.video.jadev.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.d.a.api.YoutubeApi;
import com.d.a.model.VideoInfo;

import net.valnovex.video.jadev.R;

public class VideoPlayerFragment extends Fragment {

    public static final String EXTRA_VIDEO_ID = "video_id";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_player, container, false);
        final String videoId = getActivity().getIntent().getStringExtra(EXTRA_VIDEO_ID);
        final String apiKey = getString(R.string.youtube_api_key);

        new Thread(new Runnable() {
            @Override
            public void run() {
                final VideoInfo video = YoutubeApi.getVideoById(videoId, apiKey, null);
                // view.post returns to the UI thread; showVideo runs even when the fetch gave
                // null.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        showVideo(view, video);
                    }
                });
            }
        }).start();

        return view;
    }

    private void showVideo(View view, VideoInfo video) {
        TextView titleView = (TextView) view.findViewById(R.id.title);
        // A null result, or one with a null id as YoutubeApi returns for an unknown id (see
        // ApiTest), shows only this message and leaves the WebView unloaded.
        if (video == null || video.getVideoId() == null) {
            titleView.setText("This video can't be loaded.");
            return;
        }
        titleView.setText(video.getTitle());
        ((TextView) view.findViewById(R.id.views)).setText(video.getViewCountText() + " Views");
        ((TextView) view.findViewById(R.id.duration)).setText(video.getDurationText());
        ((TextView) view.findViewById(R.id.description)).setText(video.getDescription());

        WebView webView = (WebView) view.findViewById(R.id.web);
        // The embed page's player relies on JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/" + video.getVideoId());
    }
}
