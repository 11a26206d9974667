/*
 * Stand-in for the juts framework's row (outside code that no registry serves): one flat record of a DataSet.
 */
package com.juts.framework.vo;

import java.util.HashMap;

public class Row extends HashMap<String, String> {

	/** The value under key, or null when the row has none. */
	public String getString(String key) {
		return get(key);
	}
}
