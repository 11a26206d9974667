/*
 * Lists LoginSession entries as swipeable rows from grid_item_record, each with a delete button
 * tagged with its position for the shared click listener. The alias goes into timeView, the
 * account into noteView and the password into amountView. As in the other swipe adapters, views
 * are cached in a holder, listView.reset() runs on every bind, and both layout widths are rebuilt.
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
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.viewbase.SwipeListView;

import java.util.ArrayList;

public class RecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Elements must be LoginSession objects, because getView casts each one.
     */
    private ArrayList items;
    private OnClickListener clickListener;
    private int itemWidth = 0;
    private SwipeListView listView;

    public RecordAdapter(Context context, ArrayList items, OnClickListener clickListener, int itemWidth, SwipeListView listView){
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        this.itemWidth = itemWidth;
        this.listView = listView;
    }

    /**
     * Only the reference is replaced, so the caller must notify the adapter afterwards.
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
        RecordHolder holder = null;
        if (v == null) {
            holder = new RecordHolder(this);
            v = LayoutInflater.from(context).inflate(R.layout.grid_item_record, null);
            holder.button = (Button)v.findViewById(R.id.delete);
            holder.nameView = (TextView)v.findViewById(R.id.txt_name);
            holder.timeView = (TextView)v.findViewById(R.id.txt_time);
            holder.amountView = (TextView)v.findViewById(R.id.txt_amount);
            holder.stateView = (TextView)v.findViewById(R.id.txt_state);
            holder.noteView = (TextView)v.findViewById(R.id.txt_note);
            holder.extraView = (TextView)v.findViewById(R.id.txt_extra);
            holder.contentLayout = (RelativeLayout)v.findViewById(R.id.item_content);
            holder.swipeLayout = (RelativeLayout)v.findViewById(R.id.item_right);
            v.setTag(holder);
        } else {
            holder = (RecordHolder)v.getTag();
        }

        // The tag is set on every bind, before the item is read, so a recycled button never keeps
        // an older row's position.
        holder.button.setTag(i);
        holder.button.setOnClickListener(clickListener);

        LoginSession item = (LoginSession)items.get(i);

        holder.timeView.setText(item.getSubAlias());
        holder.noteView.setText(item.getSubAccount());
        holder.amountView.setText(item.getSubPassword());

        listView.reset();
        // Rebuilt on each bind, giving the content the full row and the right-hand area exactly
        // itemWidth.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        holder.contentLayout.setLayoutParams(param);
        param = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.FILL_PARENT);
        holder.swipeLayout.setLayoutParams(param);


        return v;
    }

}
