/*
 * Lists plain text items, one grid_item_simpletext row each, with the TextView cached in a
 * SimpleTextHolder kept in the tag. Each element is cast to CharSequence, so the list must hold
 * strings or other CharSequences. There is no setter, so the list given at construction stays in
 * use.
 */
package com.lanlalor.qdodo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlalor.qdodo.R;

import java.util.ArrayList;

public class SimpleTextAdapter extends BaseAdapter {

    private Context context;
    ArrayList items;

    public SimpleTextAdapter(Context context, ArrayList items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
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
        SimpleTextHolder holder = null;
        if (v == null) {
            holder = new SimpleTextHolder(this);
            v = LayoutInflater.from(context).inflate(R.layout.grid_item_simpletext, null);
            holder.textView = (TextView)v.findViewById(R.id.item_text);
            v.setTag(holder);
        } else {
            holder = (SimpleTextHolder)v.getTag();
        }

        // A non-CharSequence element throws ClassCastException here.
        holder.textView.setText((CharSequence)items.get(i));

        return v;
    }

}
