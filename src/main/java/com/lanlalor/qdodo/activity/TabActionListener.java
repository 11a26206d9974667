/*
 * Callbacks from MainActivity.notifyTabChanged: refresh for tab id 1, reset for others.
 */
package com.lanlalor.qdodo.activity;

public interface TabActionListener {
	void refresh();

	void reset();
}
