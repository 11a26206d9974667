/*
 * Combines ImageItemAdapter's OrderInfo rows with the swipe handling of the other adapters. Each
 * grid_item_text row shows the title, the logo text, a picture requested from the
 * ImageSpecialLoader, and a delete button tagged with its position. Views are cached in a
 * SwipeItemHolder, and a recycled row first returns its icon to default_avatar. Every bind also
 * calls listView.reset() and rebuilds the content and right-hand widths. The list is fixed at
 * construction because there is no setter.
 */
package com.lanlalor.qdodo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetra.utils.ImageSpecialLoader;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.model.OrderInfo;
import com.lanlalor.qdodo.viewbase.SwipeListView;

import java.util.ArrayList;

public class SwipeItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList items;
    private ImageSpecialLoader imageLoader;
    private OnClickListener clickListener;
    private int itemWidth = 0;
    private SwipeListView listView;

    public SwipeItemAdapter(Context context, ArrayList items, ImageSpecialLoader imageLoader, OnClickListener clickListener, int itemWidth, SwipeListView listView){
        this.context = context;
        this.items = items;
        this.imageLoader = imageLoader;
        this.clickListener = clickListener;
        this.itemWidth = itemWidth;
        this.listView = listView;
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
        SwipeItemHolder holder = null;
        // A fresh row caches its views in a holder. A recycled row resets its icon so the previous
        // row's picture is replaced before the new request.
        if (v == null) {
            holder = new SwipeItemHolder(this);
            v = LayoutInflater.from(context).inflate(R.layout.grid_item_text, null);
            holder.deleteButton = (Button)v.findViewById(R.id.delete);
            holder.iconView = (ImageView)v.findViewById(R.id.img);
            holder.titleView = (TextView)v.findViewById(R.id.title);
            holder.subtitleView = (TextView)v.findViewById(R.id.subtitle);
            holder.contentLayout = (RelativeLayout)v.findViewById(R.id.item_content);
            holder.swipeLayout = (RelativeLayout)v.findViewById(R.id.item_right);
            v.setTag(holder);
        } else {
            holder = (SwipeItemHolder)v.getTag();
            holder.iconView.setImageResource(R.drawable.default_avatar);
        }

        // The position is rewritten on every bind, since one listener serves all rows and a
        // recycled button would otherwise report an older row.
        holder.deleteButton.setTag(i);
        holder.deleteButton.setOnClickListener(clickListener);

        OrderInfo orderInfo = (OrderInfo)items.get(i);

        holder.titleView.setText(orderInfo.getTitle());
        holder.subtitleView.setText(orderInfo.getLogoText());

        // cell_avatar_width is read in pixels, truncated to int and used for both sides, so the
        // requested picture is square. The row position is passed to the loader as well.
        imageLoader.loadImage(i, holder.iconView, (int)(context.getResources().getDimension(R.dimen.cell_avatar_width)), (int)(context.getResources().getDimension(R.dimen.cell_avatar_width)), orderInfo.getLogoUrl());

        listView.reset();
        // Rebuilt on each bind, so the content fills the row and the right-hand area is exactly
        // itemWidth wide.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        holder.contentLayout.setLayoutParams(param);
        param = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.FILL_PARENT);
        holder.swipeLayout.setLayoutParams(param);
        return v;
    }

}
