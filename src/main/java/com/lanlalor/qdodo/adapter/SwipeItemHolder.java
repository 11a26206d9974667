/*
 * Caches one SwipeItemAdapter row: the icon, title and subtitle views, the delete button, and the
 * content and right-hand layouts whose widths getView resets.
 */
package com.lanlalor.qdodo.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SwipeItemHolder {

    final SwipeItemAdapter adapter;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    Button deleteButton;
    RelativeLayout contentLayout, swipeLayout;

    SwipeItemHolder(SwipeItemAdapter adapter){
        this.adapter = adapter;
    }
}
