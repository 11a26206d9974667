/*
 * Holds one message row's title, time and content views, its delete button, and the two layouts
 * that getView resizes.
 */
package com.lanlalor.qdodo.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MessageHolder {

    final MessageAdapter adapter;
    public TextView titleView;//标题
    public TextView timeView;//时间
    public TextView contentView;//内容
    Button button;
    RelativeLayout contentLayout, swipeLayout;

    MessageHolder(MessageAdapter adapter){
        this.adapter = adapter;
    }

}
