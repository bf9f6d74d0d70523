// Stand-in for the Scoop theme library, under the names the app calls: keeps the registered
// flavours, applies the current one to activities and saves the user's choice in shared
// preferences.
package com.ftinc.scoop;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
	private static final String KEY_FLAVOUR = "scoop_flavour";
	private static c_2 instance;

	private final List<a_2> flavours;
	private final a_2 defaultFlavour;
	private final SharedPreferences preferences;

	private c_2(Builder builder) {
		flavours = builder.flavours;
		defaultFlavour = builder.defaultFlavour;
		preferences = builder.preferences;
	}

	public static c_2 a() {
		return instance;
	}

	public static Builder b() {
		return new Builder();
	}

	/** Called before setContentView. */
	public void a(Activity activity) {
		activity.setTheme(d().getStyle());
	}

	/** Called after setContentView; the theme set by a(Activity) already colours the bars. */
	public void b(Activity activity) {
	}

	public void a(a_2 flavour) {
		preferences.edit().putString(KEY_FLAVOUR, flavour.getName()).apply();
	}

	public a_2 d() {
		String name = preferences.getString(KEY_FLAVOUR, null);
		for (a_2 flavour : flavours) {
			if (flavour.getName().equals(name)) {
				return flavour;
			}
		}
		return defaultFlavour;
	}

	public List<a_2> e() {
		return flavours;
	}

	public static class Builder {
		private final List<a_2> flavours = new ArrayList<a_2>();
		private a_2 defaultFlavour;
		private SharedPreferences preferences;

		public Builder a(String name, int style) {
			return a(name, style, false);
		}

		public Builder a(String name, int style, boolean isDefault) {
			a_2 flavour = new a_2(name, style);
			flavours.add(flavour);
			if (isDefault || defaultFlavour == null) {
				defaultFlavour = flavour;
			}
			return this;
		}

		/** A day-night flavour: its AppCompat DayNight style follows the night mode itself. */
		public Builder b(String name, int style) {
			return a(name, style);
		}

		public Builder a(SharedPreferences preferences) {
			this.preferences = preferences;
			return this;
		}

		public c_2 a() {
			instance = new c_2(this);
			return instance;
		}
	}
}
