/*
 * Builds YouTube Data API v3 request URLs, routes each one through a proxy endpoint, and turns the
 * response into VideoInfo objects through VideoJsonParser. Every request-building method appends
 * the API key as a query parameter and URL-encodes the full request into the proxy's u parameter.
 * If that encoding fails, the direct URL is used instead. getVideoById makes a second request
 * through fetchStatistics to fill in duration and view count.
 */
package com.d.a.api;

import com.d.a.model.VideoInfo;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class YoutubeApi {

	public static final String TAG = YoutubeApi.class.getSimpleName();

	// Keeps the API key out of debug logs.
	private static String hideKey(String url, String apiKey) {
		return StringUtils.isEmpty(apiKey) ? url : url.replace(apiKey, "***");
	}

	/**
	 * The chart=mostPopular listing is filtered by the fixed videoCategoryId, and by region when
	 * regionCode is non-empty; maxResults is passed through as given.
	 */
	public static ArrayList<VideoInfo> getMostPopularVideos(String apiKey, String regionCode, int maxResults) {
		String api = "https://www.googleapis.com/youtube/v3/";
		StringBuilder builder = new StringBuilder(api);
		builder.append("videos?");
		builder.append(String.format("key=%1$s", apiKey));
		builder.append("&");
		builder.append("part=snippet,statistics,contentDetails");
		builder.append("&");
		builder.append("videoCategoryId=10");
		builder.append("&");
		builder.append("maxResults=" + String.valueOf(maxResults));
		builder.append("&");
		builder.append("chart=mostPopular");

		if (!StringUtils.isEmpty(regionCode)) {
			builder.append("&");
			builder.append("regionCode=");
			builder.append(regionCode);
		}

		String url = builder.toString();

		try {
			// The whole request, key included, becomes one encoded parameter, so its own ? and &
			// characters do not split the proxy's query string.
			url = "https://videoproxy.example/api/yt/n.php?u=" + URLEncoder.encode(builder.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		DebugLog.print(TAG, "==============>getExploreDatas=" + hideKey(url, apiKey));
		// A null stream leaves mListData null, so callers must tell null (no response or a parse
		// failure) apart from an empty list (no items).
		InputStream stream = HttpClient.get(url);

		ArrayList<VideoInfo> mListData = null;
		if (stream != null) {
			mListData = VideoJsonParser.parseVideoList(stream);
			DebugLog.print(TAG, "==============>mListData=" + (mListData != null ? mListData.size() : 0));
		}

		return mListData;
	}

	/**
	 * nextPage is the token that parseVideoList stores on the first element of a previous result;
	 * when it is empty, the first page is requested.
	 */
	public static ArrayList<VideoInfo> searchVideos(String query, String apiKey, int maxResults, String nextPage) {
		String api = "https://www.googleapis.com/youtube/v3/";
		StringBuilder builder = new StringBuilder(api);
		builder.append("search?");
		builder.append(String.format("key=%1$s", apiKey));
		builder.append("&");
		builder.append("q=" + query);
		builder.append("&");
		builder.append("part=snippet");
		builder.append("&");
		builder.append("&");
		builder.append("type=video");
		builder.append("&");
		builder.append("part=contentDetails,statistics");
		builder.append("&");
		builder.append("maxResults=" + String.valueOf(maxResults));

		if (!StringUtils.isEmpty(nextPage)) {
			builder.append("&");
			builder.append("pageToken=");
			builder.append(nextPage);
		}

		String url = builder.toString();
		try {
			url = "https://videoproxy.example/api/yt/n.php?u=" + URLEncoder.encode(builder.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		DebugLog.print(TAG, "==============>getListTrackObjectsByQuery=" + hideKey(url, apiKey));

		InputStream stream = HttpClient.get(url);
		ArrayList<VideoInfo> mListData = null;
		if (stream != null) {
			mListData = VideoJsonParser.parseVideoList(stream);
			DebugLog.print(TAG, "==============>mListData=" + (mListData != null ? mListData.size() : 0));
		}
		return mListData;
	}

	/**
	 * Updates track in place from a videos request for its id; a null track, or one without a
	 * videoId, is left alone. The response string goes to parseVideoDetails, which reads only
	 * duration and view count.
	 */
	public static void fetchStatistics(VideoInfo track, String apiKey) {
		if (track == null || StringUtils.isEmpty(track.getVideoId())) {
			return;
		}

		String api = "https://www.googleapis.com/youtube/v3/";
		StringBuilder builder = new StringBuilder(api);
		builder.append("videos?");
		builder.append(String.format("key=%1$s", apiKey));
		builder.append("&");
		builder.append("id=" + track.getVideoId());
		builder.append("&");
		builder.append("part=contentDetails,statistics");

		String url = builder.toString();
		try {
			url = "https://videoproxy.example/api/yt/n.php?u=" + URLEncoder.encode(builder.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String json = HttpClient.fetch(url);
		VideoJsonParser.parseVideoDetails(json, track);
	}

	/**
	 * Fetches one video's snippet through parseSingleVideo, then passes the result to
	 * fetchStatistics, which returns at once if parsing gave null or no id. Returns null when no
	 * stream arrives.
	 */
	public static VideoInfo getVideoById(String id, String apiKey, String nextPage) {
		String api = "https://www.googleapis.com/youtube/v3/";
		StringBuilder builder = new StringBuilder(api);
		builder.append("videos?");
		builder.append(String.format("key=%1$s", apiKey));
		builder.append("&");
		builder.append("id=" + id);
		builder.append("&");
		builder.append("part=snippet");
		builder.append("&");
		builder.append("&");
		builder.append("type=video");
		builder.append("&");
		builder.append("part=contentDetails,statistics");
		builder.append("&");

		if (!StringUtils.isEmpty(nextPage)) {
			builder.append("&");
			builder.append("pageToken=");
			builder.append(nextPage);
		}

		String url = builder.toString();
		try {
			url = "https://videoproxy.example/api/yt/n.php?u=" + URLEncoder.encode(builder.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		DebugLog.print(TAG, "==============>getListTrackObjectsByQuery=" + hideKey(url, apiKey));

		InputStream stream = HttpClient.get(url);
		VideoInfo video = null;
		if (stream != null) {
			DebugLog.print(TAG, "==============>getListTrackObjectsByQuery=" + hideKey(url, apiKey));
			video = VideoJsonParser.parseSingleVideo(stream);
			fetchStatistics(video, apiKey);
		}
		return video;
	}
}
