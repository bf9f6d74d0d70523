/*
 * Holds one video's metadata together with display strings derived from it. The duration and view
 * count setters store the raw value and, only when it is positive, refresh the matching text
 * through FormatUtils. The text getters therefore return the text from the last positive value
 * set, or null if none was ever set.
 */
package com.d.a.model;

import com.d.a.api.FormatUtils;

public class VideoInfo {
	private String videoId, title, thumbnailUrl, description;
	private String channelName;
	private long durationMs, viewCount;
	private boolean pinned, watched;
	private String label;
	private String nextPageToken; // save for fetch more

	// display
	private String durationText, viewCountText;

	public VideoInfo() {
	}

	/**
	 * Numeric fields stay at zero and both display texts stay null until the setters run.
	 */
	public VideoInfo(String videoId, String title, String channelName, String imgUrl) {
		this.videoId = videoId;
		this.title = title;
		this.channelName = channelName;
		this.thumbnailUrl = imgUrl;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String id) {
		this.videoId = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public void setDurationMs(long duration) {
		this.durationMs = duration;
		if (durationMs > 0) {
			durationText = FormatUtils.formatDuration(durationMs);
		}
	}

	public void setPinned(boolean value) {
		this.pinned = value;
	}

	/**
	 * Builds the new object through the setters, so the display texts are recomputed from the
	 * copied values; nextPageToken is not carried over.
	 */
	public VideoInfo copy() {
		VideoInfo video = new VideoInfo(videoId, title, channelName, thumbnailUrl);
		video.setViewCount(viewCount);
		video.setDurationMs(durationMs);
		video.setPinned(pinned);
		video.setLabel(label);
		video.setWatched(watched);
		video.setDescription(description);
		return video;
	}

	public long getViewCount() {
		return viewCount;
	}

	public void setViewCount(long viewCount) {
		this.viewCount = viewCount;
		if (viewCount > 0) {
			viewCountText = FormatUtils.formatCount(viewCount);
		}
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setNextPageToken(String token) {
		this.nextPageToken = token;
	}

	public String getNextPageToken() {
		return nextPageToken;
	}

	public String getDurationText() {
		return durationText;
	}

	public String getViewCountText() {
		return viewCountText;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setWatched(boolean watched) {
		this.watched = watched;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.copy();
	}

}
