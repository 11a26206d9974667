/*
 * Pauses the fragment's image loader while the list is dragged or flinging. When scrolling stops,
 * it limits loading to the visible rows, resumes the loader and redraws the list so their images
 * load.
 */
package com.lanlalor.qdodo.activity.consult;

import android.widget.AbsListView;

class ConsultScrollListener implements AbsListView.OnScrollListener{
	final ConsultFragment fragment;

	ConsultScrollListener(ConsultFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			fragment.imageLoader.lock();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			fragment.imageLoader.lock();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			int startIndex = view.getFirstVisiblePosition();
			int endIndex = view.getLastVisiblePosition();
			// If the last visible position reaches past the data, it is clamped to the final
			// index. For example, with 10 items and a last position of 11, `endIndex` becomes 9.
			if (endIndex >= fragment.items.size()) endIndex = fragment.items.size() - 1;
			fragment.imageLoader.setLoadLimit(startIndex, endIndex);
			fragment.imageLoader.unlock();
			fragment.adapter.notifyDataSetChanged();
			break;
		}
	}
}
