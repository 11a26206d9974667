/*
 * Binds Playlist items to swipeable device rows. Each row shows the name, the getSn() value, a
 * percent text and progress bar taken from diff, a delete button, and an avatar looked up in a
 * separate devices list of maps. The caller supplies both lists, one shared click listener, the
 * width of the right-hand swipe area and the SwipeListView. setItems and setDevices only swap
 * references, so the caller must notify the adapter afterwards. Every bind reuses cached views
 * through a DeviceHolder kept in the row's tag, calls listView.reset() and reapplies both layout
 * widths.
 */
package com.lanlalor.qdodo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetra.common.utils.ImageUtils;
import com.teltetra.common.utils.StringUtil;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.model.Playlist;
import com.lanlalor.qdodo.viewbase.RoundImageView;
import com.lanlalor.qdodo.viewbase.SwipeListView;

import java.util.ArrayList;
import java.util.HashMap;

public class DeviceAdapter extends BaseAdapter {

    Context context;
    /**
     * items must hold Playlist objects and devices must hold HashMaps with String DEVICE_ID and
     * DEVICE_PATH values, because getView casts to exactly these types.
     */
    ArrayList items;
    View.OnClickListener clickListener;
    private ArrayList devices;
    /**
     * Width in pixels that every row's right-hand swipe area receives.
     */
    private int itemWidth = 0;
    private SwipeListView listView;

    public DeviceAdapter(Context context, View.OnClickListener clickListener, ArrayList items, ArrayList devices, int itemWidth, SwipeListView listView){
        super();
        this.context = context;
        this.clickListener = clickListener;
        this.items = items;
        this.devices = devices;
        this.itemWidth = itemWidth;
        this.listView = listView;
    }

    /**
     * Only the reference changes, and nothing is redrawn until the caller calls
     * notifyDataSetChanged().
     */
    public void setItems(ArrayList items){
        this.items = items;
    }

    /**
     * The new devices list is first read at the next getView, so the caller must refresh the
     * adapter after this as well.
     */
    public void setDevices(ArrayList devices){
        this.devices = devices;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they shift whenever items are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        DeviceHolder holder = null;

        // A fresh row inflates grid_item_device and caches its views in a DeviceHolder set as the
        // tag. A recycled row reuses that holder, and its avatar goes back to default_avatar first
        // so the previous row's picture is not carried over.
        if (view == null) {
            holder = new DeviceHolder(this);

            view = LayoutInflater.from(context).inflate(R.layout.grid_item_device, null);
            holder.avatarView = (RoundImageView)view.findViewById(R.id.avatar);
            holder.subtitleView = (TextView)view.findViewById(R.id.subtitle);
            holder.nameView = (TextView)view.findViewById(R.id.device_name);
            holder.titleView = (TextView)view.findViewById(R.id.order_id);
            holder.percentView = (TextView)view.findViewById(R.id.percent);
            holder.progressBar = (ProgressBar)view.findViewById(R.id.complete);
            holder.button = (Button)view.findViewById(R.id.delete);
            holder.contentLayout = (RelativeLayout)view.findViewById(R.id.item_content);
            holder.swipeLayout = (RelativeLayout)view.findViewById(R.id.item_right);
            view.setTag(holder);
        } else {
            holder = (DeviceHolder)view.getTag();
            holder.avatarView.setImageResource(R.drawable.default_avatar);
        }

        Playlist item = (Playlist)items.get(i);

        holder.nameView.setText(item.getName());
        holder.subtitleView.setText(item.getSn());
        // A missing diff, or the "没有数据" marker, shows as 0%.
        if(StringUtil.isNull(item.getDiff()) || item.getDiff().equals("没有数据")){
            holder.percentView.setText("0%");
            holder.progressBar.setProgress(0);
        }else{
            // diff holds a whole percent. The bar gets it divided by 10 with integer division, so
            // "85" shows "85%" and progress 8.
            holder.percentView.setText(item.getDiff()+"%");
            // Integer.parseInt throws NumberFormatException for any diff that is neither empty,
            // the marker, nor a plain integer.
            holder.progressBar.setProgress(Integer.parseInt(item.getDiff())/10);
        }
        // The first device whose DEVICE_ID equals the item's uid supplies the picture, scaled
        // from DEVICE_PATH to a 400x400 thumbnail. If nothing matches, the avatar keeps the image
        // it already has.
        for(int j = 0; j < devices.size(); j ++){
            // Every map's DEVICE_ID is read and compared with equals, so each entry must have a
            // non-null DEVICE_ID.
            HashMap map = (HashMap)devices.get(j);
            if(((String)map.get("DEVICE_ID")).equals(item.getUid())){
                holder.avatarView.setImageBitmap(ImageUtils.getImageThumbnail((String)((HashMap)devices.get(j)).get("DEVICE_PATH"), 400, 400));
                break;
            }
        }

        // The tag is rewritten on every bind because a recycled button would otherwise still hold
        // an older position. One listener serves every row, and this tag is the row information
        // the adapter gives it.
        holder.button.setTag(i);
        holder.button.setOnClickListener(clickListener);

        listView.reset();
        // Both layout params are rebuilt on each bind, so a recycled row always gets content that
        // fills the row and a right-hand area exactly itemWidth wide.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        holder.contentLayout.setLayoutParams(param);
        param = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.FILL_PARENT);
        holder.swipeLayout.setLayoutParams(param);

        return view;
    }

}
