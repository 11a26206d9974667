package com.teltetra.view.base;

/**
 * Told by ScrollViewLazy, shortly after each touch, where the scroll position has got to.
 */
public interface ScrollViewLazy_OnScrollListener {
	void onBottom();

	void onTop();

	void onScroll();
}
