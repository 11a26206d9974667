/*
 * Lists Playlist items by name alone, one grid_item_textlist row each, reusing rows through a
 * TextListHolder kept in the view tag. Unlike DeviceAdapter it has no swipe area, button or
 * listener. It also has no setter, so the list passed in stays in use.
 */
package com.lanlalor.qdodo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.model.Playlist;

import java.util.ArrayList;

public class TextListAdapter extends BaseAdapter {

    ArrayList items;
    Context context;

    public TextListAdapter(Context context, ArrayList items){
        super();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextListHolder holder = null;

        if (view == null) {
            holder = new TextListHolder(this);

            view = LayoutInflater.from(context).inflate(R.layout.grid_item_textlist, null);
            holder.textView = (TextView)view.findViewById(R.id.name);

            view.setTag(holder);
        } else {
            holder = (TextListHolder)view.getTag();
        }

        // Elements must be Playlist objects, because any other type fails this cast.
        Playlist item = (Playlist)items.get(i);

        holder.textView.setText(item.getName());


        return view;
    }

}
