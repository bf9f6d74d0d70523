/*
 * Reads video records from YouTube Data API JSON responses into VideoInfo objects. parseVideoList
 * and parseSingleVideo stream a response with JsonReader, open each element of the items array,
 * and hand the reader to parseVideo, which fills one VideoInfo from that item's fields.
 * parseVideoDetails instead parses a whole response string with org.json and adds duration and
 * view count to an existing VideoInfo. Errors are printed rather than thrown, so callers get
 * either null or an unchanged object.
 */
package com.d.a.api;

import android.util.JsonReader;
import android.util.JsonToken;

import com.d.a.model.VideoInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.joda.time.format.ISOPeriodFormat;

public class VideoJsonParser {
	public static final String TAG = VideoJsonParser.class.getSimpleName();

	/**
	 * Only the first item is read. Its ISO 8601 duration, for example PT4M13S, becomes 253 s and
	 * then 253000 ms. The view count is parsed from a string. Both values are read before either
	 * setter runs, so a missing or malformed field leaves the video untouched.
	 */
	public static void parseVideoDetails(String json, VideoInfo video) {
		try {
			JSONObject jsonResponse = new JSONObject(json);
			if (jsonResponse.opt("items") != null) {
				JSONArray videoItems = jsonResponse.getJSONArray("items");
				if (videoItems.length() > 0) {
					JSONObject item = videoItems.getJSONObject(0);
					String duration = item.getJSONObject("contentDetails").getString("duration");

					int seconds = ISOPeriodFormat.standard().parsePeriod(duration).toStandardSeconds().getSeconds();
					video.setViewCount(Long.parseLong(item.getJSONObject("statistics").getString("viewCount")));
					video.setDurationMs(seconds * 1000);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Expects the reader to be just inside an item object and stops before its closing brace, so
	 * the caller must call beginObject before and endObject after. Returns null if any read or
	 * parse throws.
	 */
	public static VideoInfo parseVideo(JsonReader reader) {
		try {
			VideoInfo video = new VideoInfo();
			while (reader.hasNext()) {
				if (reader.peek() != JsonToken.NULL) {
					String name = reader.nextName();

					// The id may be an object that carries videoId, or a plain string; both forms
					// end up in videoId.
					if (name.equalsIgnoreCase("id") && reader.peek() == JsonToken.BEGIN_OBJECT) {
						reader.beginObject();
						while (reader.hasNext()) {
							String videoIdKeyword = reader.nextName();
							if (videoIdKeyword.equalsIgnoreCase("videoId")) {
								video.setVideoId(reader.nextString());
							} else {
								reader.skipValue();
							}
						}
						reader.endObject();
					} else if (name.equalsIgnoreCase("id") && reader.peek() == JsonToken.STRING) {
						video.setVideoId(reader.nextString());
					} else if (name.equalsIgnoreCase("snippet")) {
						reader.beginObject();
						while (reader.hasNext()) {
							String keyword = reader.nextName();
							if (keyword.equalsIgnoreCase("title")) {
								video.setTitle(reader.nextString());
							} else if (keyword.equalsIgnoreCase("description")) {
								video.setDescription(reader.nextString());
							} else if (keyword.equalsIgnoreCase("thumbnails")) {
								// take the url of the "medium" thumbnail
								reader.beginObject();
								while (reader.hasNext()) {
									String thumbnailKeyWord = reader.nextName();
									if (thumbnailKeyWord.equalsIgnoreCase("medium")) {
										reader.beginObject();
										while (reader.hasNext()) {
											String urlKey = reader.nextName();
											if (urlKey.equalsIgnoreCase("url")) {
												video.setThumbnailUrl(reader.nextString());
											} else {
												reader.skipValue();
											}
										}
										reader.endObject();
									} else {
										reader.skipValue();
									}
								}
								reader.endObject();

							} else if (keyword.equalsIgnoreCase("channelTitle")) {
								video.setChannelName(reader.nextString());
							} else {
								reader.skipValue();
							}
						}
						reader.endObject();

					} else if (name.equalsIgnoreCase("contentDetails")) {
						reader.beginObject();
						while (reader.hasNext()) {
							String keyword = reader.nextName();
							if (keyword.equalsIgnoreCase("duration")) {
								String duration = reader.nextString();
								// Same ISO 8601 conversion as parseVideoDetails: PT1H2M3S gives
								// 3723 s, which is stored as 3723000 ms.
								int seconds = ISOPeriodFormat.standard().parsePeriod(duration).toStandardSeconds().getSeconds();
								video.setDurationMs(seconds * 1000);
							} else {
								reader.skipValue();
							}
						}
						reader.endObject();
					} else if (name.equalsIgnoreCase("statistics")) {
						reader.beginObject();
						while (reader.hasNext()) {
							String keyword = reader.nextName();
							if (keyword.equalsIgnoreCase("viewCount")) {
								// Read as a string and then parsed, so a quoted number is
								// accepted.
								video.setViewCount(Long.parseLong(reader.nextString()));
							} else {
								reader.skipValue();
							}
						}
						reader.endObject();
					} else if (name.equalsIgnoreCase("duration")) {
						long duration = reader.nextLong();
						video.setDurationMs(duration);
					} else {
						reader.skipValue();
					}
				} else {
					reader.skipValue();
				}
			}
			return video;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the non-null parsed items in response order. It returns an empty list when there is
	 * no items array, and null for null input or any parse error. A non-null stream is always
	 * closed in the finally block.
	 */
	public static ArrayList<VideoInfo> parseVideoList(InputStream input) {
		if (input == null) {
			new Exception(TAG + " data can not null").printStackTrace();
			return null;
		}
		try {
			String nextPageToken = null;

			JsonReader reader = new JsonReader(new InputStreamReader(input, "UTF-8"));
			ArrayList<VideoInfo> mListTrackObjects = new ArrayList<VideoInfo>();

			reader.beginObject();
			while (reader.hasNext()) {
				String name = reader.nextName();
				// The paging token may come before or after items, so it is held until the whole
				// object has been read.
				if (name.equalsIgnoreCase("nextPageToken")) {
					nextPageToken = reader.nextString();
					continue;
				} else if (name.equalsIgnoreCase("items")) {
					reader.beginArray();
					while (reader.hasNext()) {
						reader.beginObject();
						VideoInfo video = parseVideo(reader);
						if (video != null) {
							mListTrackObjects.add(video);
						}
						reader.endObject();
					}
					reader.endArray();
				} else {
					reader.skipValue();
				}
			}
			reader.endObject();
			reader.close();
			DebugLog.print(TAG, "==========>nextPageToken=" + nextPageToken);
			// The next-page token is stored only on the first element, and only when there is an
			// element and a non-empty token.
			if (mListTrackObjects != null && mListTrackObjects.size() > 0 && !StringUtils.isEmpty(nextPageToken)) {
				mListTrackObjects.get(0).setNextPageToken(nextPageToken);
			}
			return mListTrackObjects;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Each item overwrites the previous one, so the last item wins. With no items the result is an
	 * empty VideoInfo; null comes back on null input or a parse error.
	 */
	public static VideoInfo parseSingleVideo(InputStream input) {
		if (input == null) {
			new Exception(TAG + " data can not null").printStackTrace();
			return null;
		}
		try {

			JsonReader reader = new JsonReader(new InputStreamReader(input, "UTF-8"));
			VideoInfo video = new VideoInfo();

			reader.beginObject();
			while (reader.hasNext()) {
				String name = reader.nextName();
				if (name.equalsIgnoreCase("nextPageToken")) {
					reader.skipValue();
					continue;
				} else if (name.equalsIgnoreCase("items")) {
					reader.beginArray();
					while (reader.hasNext()) {
						reader.beginObject();
						video = parseVideo(reader);
						reader.endObject();
					}
					reader.endArray();
				} else {
					reader.skipValue();
				}
			}
			DebugLog.print(TAG, "==============>getListTrackObjectsByQuery=" + reader);
			reader.endObject();
			reader.close();
			return video;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

}
