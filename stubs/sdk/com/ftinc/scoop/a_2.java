// Stand-in for the Scoop theme library's flavour, under the name the app uses: a named theme.
package com.ftinc.scoop;

public class a_2 {
	private final String name;
	private final int style;

	a_2(String name, int style) {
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
