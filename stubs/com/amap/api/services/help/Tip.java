/* Stands in for the AMap SDK's Tip: one completion offered for typed words. */
package com.amap.api.services.help;

public class Tip {
	private final String name;

	Tip(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
