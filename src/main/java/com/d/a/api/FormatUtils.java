/*
 * Turns raw counts and millisecond durations into short display strings.
 */
package com.d.a.api;

public class FormatUtils {
	public static final String TAG = FormatUtils.class.getSimpleName();

	public static String formatCount(long count) {
		String result = "";
		// Each tier divides and truncates, so 1500 gives 1K and 2,500,000 gives 2M; anything below
		// 1000, negatives included, prints unchanged.
		if (count < (1000 * 1000) && count >= 1000) {
			result = String.valueOf((int) (count / 1000)) + "K";
		} else if (count < (1000 * 1000 * 1000) && count >= 1000 * 1000) {
			result = String.valueOf((int) (count / (1000 * 1000))) + "M";
		} else if (count >= 1000 * 1000 * 1000) {
			result = String.valueOf((int) (count / (1000 * 1000 * 1000))) + "B";
		} else {
			result = String.valueOf(count);
		}
		return result;
	}

	public static String formatDuration(long duration) {
		// Minutes are not capped at 59, so 3,725,000 ms becomes 3725 s and prints as 62:05.
		long time = duration / 1000;

		String smin = String.valueOf((int) (time / 60));
		String ssec = String.valueOf((int) (time % 60));

		if (smin.length() < 2) {
			smin = "0" + smin;
		}
		if (ssec.length() < 2) {
			ssec = "0" + ssec;
		}

		return smin + ":" + ssec;

	}
}
