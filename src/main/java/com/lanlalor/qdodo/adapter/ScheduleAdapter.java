/*
 * Shows Article entries as swipeable schedule rows. Each row has an optional begin-to-end time
 * line, a range label built from sideLength, the alias, seven read-only day boxes, and a toggle
 * whose icon follows state. pType is fixed at construction and decides, for all rows alike,
 * whether the time line appears. Views, including the day box array, are cached in a
 * ScheduleHolder. Every bind retags both buttons with the position, calls listView.reset() and
 * rebuilds the content and right-hand widths.
 */
package com.lanlalor.qdodo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.model.Article;
import com.lanlalor.qdodo.viewbase.SwipeListView;

import java.util.ArrayList;

public class ScheduleAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList items;
    OnClickListener clickListener;
    private String pType;
    private int itemWidth = 0;
    private CompoundButton.OnCheckedChangeListener checkedListener;
    private SwipeListView listView;

    public ScheduleAdapter(Context context, OnClickListener clickListener, ArrayList items, String pType, int itemWidth, SwipeListView listView){
        this.context = context;
        this.items = items;
        this.itemWidth = itemWidth;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.clickListener = clickListener;
        this.pType = pType;
        this.listView = listView;
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener){
        this.checkedListener = listener;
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
        // Ids are positions, so they move when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View v, ViewGroup vg) {
        ScheduleHolder holder = null;
        // dayBoxes is created and filled only when a row is inflated. A recycled row brings its
        // seven boxes along in the holder.
        if (v == null) {
            holder = new ScheduleHolder(this);
            holder.dayBoxes = new CheckBox[7];

            v = LayoutInflater.from(context).inflate(R.layout.grid_item_schedule, null);
            holder.timeView = (TextView)v.findViewById(R.id.time);
            holder.rangeView = (TextView)v.findViewById(R.id.range);
            holder.addressView = (TextView)v.findViewById(R.id.address);
            holder.toggleButton = (Button)v.findViewById(R.id.toggle);
            holder.deleteButton = (Button)v.findViewById(R.id.delete);
            holder.contentLayout = (RelativeLayout)v.findViewById(R.id.item_content);
            holder.swipeLayout = (RelativeLayout)v.findViewById(R.id.item_right);
            // Box j is bound to day(j+1), so index 0 is day1 and index 6 is day7, matching the
            // character order of the day string.
            holder.dayBoxes[0] = (CheckBox)v.findViewById(R.id.day1);
            holder.dayBoxes[1] = (CheckBox)v.findViewById(R.id.day2);
            holder.dayBoxes[2] = (CheckBox)v.findViewById(R.id.day3);
            holder.dayBoxes[3] = (CheckBox)v.findViewById(R.id.day4);
            holder.dayBoxes[4] = (CheckBox)v.findViewById(R.id.day5);
            holder.dayBoxes[5] = (CheckBox)v.findViewById(R.id.day6);
            holder.dayBoxes[6] = (CheckBox)v.findViewById(R.id.day7);

            v.setTag(holder);
        } else {
            holder = (ScheduleHolder)v.getTag();
        }

        Article art = (Article)items.get(i);

        // A pType of "0", the fence list, shows the time line and any other value hides it.
        // pType must not be null.
        if(pType.equals("0")){
            // For example, a begin time "08:00" and an end time "18:00" show "08:00-18:00". In the
            // other branch the view is GONE, so it takes no space.
            holder.timeView.setText(art.getBeginTime()+"-"+art.getEndTime());
            holder.timeView.setVisibility(View.VISIBLE);
        }else{
            holder.timeView.setVisibility(View.GONE);
        }
        // e.g. a sideLength of "5" shows "[5km范围]".
        holder.rangeView.setText("["+art.getSideLength()+"km范围]");

        holder.addressView.setText(art.getAlias());
        // Each character of day drives one day box, in order: '1' checks it and anything else
        // clears it. For example, "1010000" checks day1 and day3. The boxes are disabled, so they
        // only display the pattern.
        char[] flags = art.getDay().toCharArray();
        // day may have at most seven characters, one per box. With a shorter string, the remaining
        // boxes stay as the recycled row left them.
        for(int j = 0; j < flags.length; j ++){
            holder.dayBoxes[j].setEnabled(false);
            if(String.valueOf(flags[j]).equals("1")){
                holder.dayBoxes[j].setChecked(true);
            }else{
                holder.dayBoxes[j].setChecked(false);
            }
        }

        // State "0" shows the closed icon; every other value shows the opened icon.
        if(art.getState().equals("0")){
            holder.toggleButton.setBackgroundResource(R.drawable.ic_closed);
        }else{
            holder.toggleButton.setBackgroundResource(R.drawable.ic_opened);
        }

        // Both buttons carry the same position tag and share one listener, so that listener has to
        // tell toggle from delete by the clicked view itself.
        holder.toggleButton.setTag(i);
        holder.toggleButton.setOnClickListener(clickListener);

        holder.deleteButton.setTag(i);
        holder.deleteButton.setOnClickListener(clickListener);

        listView.reset();
        // Rebuilt every bind, so the content fills the row and the right-hand area is exactly
        // itemWidth wide.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        holder.contentLayout.setLayoutParams(param);
        param = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.FILL_PARENT);
        holder.swipeLayout.setLayoutParams(param);

        return v;
    }

}
