// Stand-in for the Scoop theme library: keeps the registered flavours, applies the current one
// to activities and saves the user's choice in shared preferences.
package com.ftinc.scoop;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class Scoop {
	private static final String KEY_FLAVOUR = "scoop_flavour";
	private static Scoop instance;

	private final List<Flavor> flavours;
	private final Flavor defaultFlavour;
	private final SharedPreferences preferences;

	private Scoop(Builder builder) {
		flavours = builder.flavours;
		defaultFlavour = builder.defaultFlavour;
		preferences = builder.preferences;
	}

	public static Scoop getInstance() {
		return instance;
	}

	public static Builder waffleCone() {
		return new Builder();
	}

	/** Called before setContentView. */
	public void apply(Activity activity) {
		activity.setTheme(getCurrentFlavor().getStyle());
	}

	/** Called after setContentView; the theme set by apply(Activity) already colours the bars. */
	public void applyStatusBarColor(Activity activity) {
	}

	public void choose(Flavor flavour) {
		preferences.edit().putString(KEY_FLAVOUR, flavour.getName()).apply();
	}

	public Flavor getCurrentFlavor() {
		String name = preferences.getString(KEY_FLAVOUR, null);
		for (Flavor flavour : flavours) {
			if (flavour.getName().equals(name)) {
				return flavour;
			}
		}
		return defaultFlavour;
	}

	public List<Flavor> getFlavors() {
		return flavours;
	}

	public static class Builder {
		private final List<Flavor> flavours = new ArrayList<Flavor>();
		private Flavor defaultFlavour;
		private SharedPreferences preferences;

		public Builder addFlavor(String name, int style) {
			return addFlavor(name, style, false);
		}

		public Builder addFlavor(String name, int style, boolean isDefault) {
			Flavor flavour = new Flavor(name, style);
			flavours.add(flavour);
			if (isDefault || defaultFlavour == null) {
				defaultFlavour = flavour;
			}
			return this;
		}

		/** A day-night flavour: its AppCompat DayNight style follows the night mode itself. */
		public Builder addDayNightFlavor(String name, int style) {
			return addFlavor(name, style);
		}

		public Builder setSharedPreferences(SharedPreferences preferences) {
			this.preferences = preferences;
			return this;
		}

		public Scoop initialize() {
			instance = new Scoop(this);
			return instance;
		}
	}
}
