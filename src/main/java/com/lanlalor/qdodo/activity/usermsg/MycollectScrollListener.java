/*
 * Throttles loading in the collection list. The loader is locked while the list is dragged or
 * flung. Once scrolling stops, it is limited to the visible rows, unlocked, and the adapter is
 * told to redraw.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 监听列表滚动事件
 */
class MycollectScrollListener implements AbsListView.OnScrollListener {

    final MycollectActivity activity;

    MycollectScrollListener(MycollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                ListView listView = (ListView) view;
                int start = listView.getFirstVisiblePosition();
                int end = listView.getLastVisiblePosition();
                // The last visible position is clamped to the list's last index. For example, with
                // 10 entries and a last position of 10, end becomes 9.
                if (end >= activity.collectList.size()) {
                    end = activity.collectList.size() - 1;
                }
                activity.loader.setLoadLimit(start, end);
                activity.loader.unlock();
                activity.collectAdapter.notifyDataSetChanged();
                break;
            case SCROLL_STATE_FLING:
                activity.loader.lock();
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                activity.loader.lock();
                break;
        }
    }
}
