/*
 * Robolectric tests for YoutubeApi, VideoJsonParser, FormatUtils and VideoInfo. One test drives
 * the API end to end against ProxyServer, whose answers come from its videos file. The others feed
 * JSON strings straight to the parser and check its results, its null and empty cases, and the
 * number and duration formatting.
 */
package com.d.a.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.d.a.model.VideoInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import videoproxy.ProxyServer;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

	private static InputStream json(String text) {
		// getBytes uses the platform charset; the test JSON is plain ASCII, so every charset gives
		// the same bytes.
		return new ByteArrayInputStream(text.getBytes());
	}

	@Test
	public void youtubeApiThroughTheProxy() throws Exception {
		// start returns at once after the first call, so every test class may call it.
		ProxyServer.start();
		ArrayList<VideoInfo> popular = YoutubeApi.getMostPopularVideos("key", "US", 5);
		assertEquals(5, popular.size());
		assertEquals("City Strings - Full Concert", popular.get(0).getTitle());
		// Three billion views shows as 3B.
		assertEquals("3B", popular.get(0).getViewCountText());
		assertEquals("62:05", popular.get(0).getDurationText());
		assertEquals("https://i.ytimg.com/vi/mU5ic0000c3/mqdefault.jpg", popular.get(0).getThumbnailUrl());
		assertEquals(73400, popular.get(4).getViewCount());

		ArrayList<VideoInfo> first = YoutubeApi.searchVideos("piano", "key", 1, null);
		assertEquals("mU5ic0000g7", first.get(0).getVideoId());
		// Page two is requested with the token read from page one's first item; with one result
		// per page the proxy's token is simply the offset 1.
		ArrayList<VideoInfo> next = YoutubeApi.searchVideos("piano", "key", 1, first.get(0).getNextPageToken());
		assertEquals("Building a Piano in a Block Game", next.get(0).getTitle());
		// The last page has no token, so the parser leaves it null.
		assertNull(next.get(0).getNextPageToken());

		VideoInfo video = YoutubeApi.getVideoById("mU5ic0000d4", "key", null);
		assertEquals("Low Orbit - Static Hearts", video.getTitle());
		assertEquals("05:48", video.getDurationText());
		// fetchStatistics fills the view count and duration into a VideoInfo that was built with
		// only an id.
		VideoInfo bare = new VideoInfo("mU5ic0000b2", null, null, null);
		YoutubeApi.fetchStatistics(bare, "key");
		assertEquals(1999, bare.getViewCount());
		assertEquals("03:05", bare.getDurationText());

		// With an empty key the proxy answers 403 and the list call returns null.
		assertNull(YoutubeApi.getMostPopularVideos("", null, 5));
		// An unknown id still yields a VideoInfo, one with a null id; VideoPlayerFragment checks
		// for exactly that.
		assertNull(YoutubeApi.getVideoById("unknown", "key", null).getVideoId());
	}

	@Test
	public void parserReadsBothIdShapesTokensAndIsoDurations() {
		// Search items carry id as an object holding videoId, video items as a plain string; both
		// parse. The medium thumbnail is chosen over default, and the page token lands on the
		// first item.
		ArrayList<VideoInfo> list = VideoJsonParser.parseVideoList(json("{\"nextPageToken\":\"P2\",\"items\":["
				+ "{\"id\":{\"kind\":\"v\",\"videoId\":\"a\"},\"snippet\":{\"title\":\"A\",\"thumbnails\":"
				+ "{\"default\":{\"url\":\"d\"},\"medium\":{\"url\":\"m\"}}}},{\"id\":\"b\"}]}"));
		assertEquals("a", list.get(0).getVideoId());
		assertEquals("m", list.get(0).getThumbnailUrl());
		assertEquals("P2", list.get(0).getNextPageToken());
		assertEquals("b", list.get(1).getVideoId());

		// With two items the result is the second one, b, with its duration and count.
		VideoInfo single = VideoJsonParser.parseSingleVideo(json("{\"items\":[{\"id\":\"a\"},"
				+ "{\"id\":\"b\",\"contentDetails\":{\"duration\":\"PT1H2M5S\"},\"statistics\":{\"viewCount\":\"1500\"}}]}"));
		assertEquals("b", single.getVideoId());
		// An ISO duration becomes total minutes and seconds: PT1H2M5S is 62 minutes 5 seconds,
		// 62:05, not 1:02:05.
		assertEquals("62:05", single.getDurationText());
		// 1500 truncates to 1K.
		assertEquals("1K", single.getViewCountText());

		VideoInfo details = new VideoInfo();
		VideoJsonParser.parseVideoDetails("{\"items\":[{\"contentDetails\":{\"duration\":\"PT4M13S\"},"
				+ "\"statistics\":{\"viewCount\":\"7\"}}]}", details);
		assertEquals("04:13", details.getDurationText());
		assertEquals(7, details.getViewCount());
	}

	@Test
	public void parserErrorPaths() {
		assertNull(VideoJsonParser.parseVideoList(null));
		// Truncated JSON gives null, while valid JSON with no items gives an empty list.
		assertNull(VideoJsonParser.parseVideoList(json("{\"items\":[")));
		assertTrue(VideoJsonParser.parseVideoList(json("{\"kind\":\"x\"}")).isEmpty());
		assertNull(VideoJsonParser.parseSingleVideo(null));
		// An empty items array still gives an object, whose id is null.
		assertNull(VideoJsonParser.parseSingleVideo(json("{\"items\":[]}")).getVideoId());

		VideoInfo video = new VideoInfo();
		video.setViewCount(5);
		// The bad duration drops the whole update: the count 9 in the same JSON is not applied,
		// and the non-JSON call changes nothing either, so 5 remains.
		VideoJsonParser.parseVideoDetails("{\"items\":[{\"contentDetails\":{\"duration\":\"bad\"},"
				+ "\"statistics\":{\"viewCount\":\"9\"}}]}", video);
		VideoJsonParser.parseVideoDetails("not json", video);
		assertEquals(5, video.getViewCount());
	}

	@Test
	public void formattingAndCopies() throws Exception {
		assertEquals("999", FormatUtils.formatCount(999));
		// Counts are truncated, not rounded: 1999 gives 1K.
		assertEquals("1K", FormatUtils.formatCount(1999));
		assertEquals("2M", FormatUtils.formatCount(2500000));
		assertEquals("3B", FormatUtils.formatCount(3000000000L));
		// 3725000 ms is 3725 s, that is 62 min 5 s, giving 62:05.
		assertEquals("62:05", FormatUtils.formatDuration(3725000));

		VideoInfo video = new VideoInfo("id", "Title", "Channel", "thumb");
		video.setViewCount(1200);
		// The text stays 1K after setViewCount(0), so a zero does not replace the earlier count.
		video.setViewCount(0);
		assertEquals("1K", video.getViewCountText());
		video.setDurationMs(65000);
		video.setNextPageToken("next");
		// The clone keeps the title and duration but not the page token.
		VideoInfo copy = (VideoInfo) video.clone();
		assertEquals("Title", copy.getTitle());
		assertEquals("01:05", copy.getDurationText());
		assertNull(copy.getNextPageToken());
	}
}
