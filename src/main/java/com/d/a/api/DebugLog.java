/*
 * Sends debug messages to the Android log only while the shared enabled flag is set.
 */
package com.d.a.api;

import android.util.Log;

public class DebugLog {
	public static boolean enabled = true;

	public static void print(String tag, String msg) {
		if (enabled) {
			Log.d(tag, msg);
		}
	}

}
