/*
 * Binds HashMap messages to swipeable rows inflated from grid_item_msg, each with a title, time,
 * text and delete button. The values under "title", "time" and "txt" are cast to CharSequence and
 * shown exactly as they are. Views are cached in a MessageHolder kept in the tag. Every bind
 * retags the delete button with the position, calls listView.reset() and rebuilds the widths of
 * the content and right-hand areas.
 */
package com.lanlalor.qdodo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.viewbase.SwipeListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class MessageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Each element must be a HashMap whose "title", "time" and "txt" values are CharSequence or
     * null, because any other type fails the cast.
     */
    private ArrayList items;
    private OnClickListener clickListener;
    private int itemWidth = 0;
    private SwipeListView listView;
    Calendar c = Calendar.getInstance();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public MessageAdapter(Context context, ArrayList items, OnClickListener clickListener, int itemWidth, SwipeListView listView){
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        this.itemWidth = itemWidth;
        this.listView = listView;
    }

    /**
     * Only the reference is replaced, so the caller must call notifyDataSetChanged() for the rows
     * to change.
     */
    public void setItems(ArrayList items){
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View v, ViewGroup vg) {
        MessageHolder holder = null;
        if (v == null) {
            holder = new MessageHolder(this);
            v = LayoutInflater.from(context).inflate(R.layout.grid_item_msg, null);
            holder.titleView = (TextView)v.findViewById(R.id.txt_title);
            holder.timeView = (TextView)v.findViewById(R.id.msg_time);
            holder.contentView = (TextView)v.findViewById(R.id.txt_content);
            holder.button = (Button)v.findViewById(R.id.delete);
            holder.contentLayout = (RelativeLayout)v.findViewById(R.id.item_content);
            holder.swipeLayout = (RelativeLayout)v.findViewById(R.id.item_right);
            v.setTag(holder);
        } else {
            holder = (MessageHolder)v.getTag();
        }

        HashMap map = (HashMap)items.get(i);

        holder.contentView.setText((CharSequence) map.get("txt"));
        holder.titleView.setText((CharSequence) map.get("title"));
        holder.timeView.setText((CharSequence) map.get("time"));
        // The position is rewritten on every bind so a recycled button never reports an earlier
        // row to the shared listener.
        holder.button.setTag(i);
        holder.button.setOnClickListener(clickListener);

        listView.reset();
        // Rebuilt each time, so a recycled row's content fills the row and its right-hand area is
        // exactly itemWidth wide.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        holder.contentLayout.setLayoutParams(param);
        param = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.FILL_PARENT);
        holder.swipeLayout.setLayoutParams(param);


        return v;
    }

}
