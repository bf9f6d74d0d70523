// Stand-in for the Scoop theme library's flavour: a named theme.
package com.ftinc.scoop;

public class Flavor {
	private final String name;
	private final int style;

	Flavor(String name, int style) {
		this.name = name;
		this.style = style;
	}

	public String getName() {
		return name;
	}

	public int getStyle() {
		return style;
	}
}
