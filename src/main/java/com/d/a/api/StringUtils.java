/*
 * Treats a null string and the empty string alike as empty.
 */
package com.d.a.api;

public class StringUtils {
	public static final String TAG = StringUtils.class.getSimpleName();

	public static boolean isEmpty(String s) {
		return s == null || s.equals("");
	}
}
