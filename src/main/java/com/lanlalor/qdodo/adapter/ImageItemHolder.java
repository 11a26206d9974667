/*
 * Caches the icon, title and subtitle views of one ImageItemAdapter row, stored as the row view's
 * tag.
 */
package com.lanlalor.qdodo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageItemHolder {

    final ImageItemAdapter adapter;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;

    ImageItemHolder(ImageItemAdapter adapter){
        this.adapter = adapter;
    }
}
