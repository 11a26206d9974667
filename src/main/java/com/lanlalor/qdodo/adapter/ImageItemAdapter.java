/*
 * Shows OrderInfo entries in rows inflated from grid_item_text, caching each row's views in an
 * ImageItemHolder kept in the tag. The title and logo text are set directly. The picture is handed
 * to the supplied ImageSpecialLoader together with the row position and a square size. The list is
 * fixed at construction because there is no setter.
 */
package com.lanlalor.qdodo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltetra.utils.ImageSpecialLoader;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.model.OrderInfo;

import java.util.ArrayList;

/**
 * Grid adapter that shows each OrderInfo as a row: title, logo text as subtitle, and a
 * picture loaded from its logo URL.
 */
public class ImageItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList items;
    private ImageSpecialLoader imageLoader;

    public ImageItemAdapter(Context context, ArrayList items, ImageSpecialLoader imageLoader) {
        this.context = context;
        this.items = items;
        this.imageLoader = imageLoader;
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
        ImageItemHolder holder = null;
        // Recycled rows reset the icon to default_avatar before the loader is called, so the
        // previous row's picture is replaced before the new request.
        if (v == null) {
            holder = new ImageItemHolder(this);
            v = LayoutInflater.from(context).inflate(R.layout.grid_item_text, null);
            holder.iconView = (ImageView)v.findViewById(R.id.img);
            holder.titleView = (TextView)v.findViewById(R.id.title);
            holder.subtitleView = (TextView)v.findViewById(R.id.subtitle);
            v.setTag(holder);
        } else {
            holder = (ImageItemHolder)v.getTag();
            holder.iconView.setImageResource(R.drawable.default_avatar);
        }

        OrderInfo orderInfo = (OrderInfo)items.get(i);

        holder.titleView.setText(orderInfo.getTitle());
        holder.subtitleView.setText(orderInfo.getLogoText());

        // cell_avatar_width is read in pixels, truncated to int and passed as both width and
        // height, so the request is square. For example, 48.7 px becomes 48 by 48.
        imageLoader.loadImage(i, holder.iconView, (int)(context.getResources().getDimension(R.dimen.cell_avatar_width)), (int)(context.getResources().getDimension(R.dimen.cell_avatar_width)), orderInfo.getLogoUrl());

        return v;
    }

}
