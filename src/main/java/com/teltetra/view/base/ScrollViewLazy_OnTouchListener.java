package com.teltetra.view.base;

/**
 * Told by ScrollViewLazy the y position where a touch went down or up.
 */
public interface ScrollViewLazy_OnTouchListener {
	void onTouchStart(float y);
}
