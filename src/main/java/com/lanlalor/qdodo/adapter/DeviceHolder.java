package com.lanlalor.qdodo.adapter;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalor.qdodo.viewbase.RoundImageView;

/**
 * Caches one device row's views. subtitleView is bound to R.id.subtitle, and nameView to
 * R.id.device_name.
 */
class DeviceHolder {

    final DeviceAdapter adapter;
    TextView nameView;
    TextView subtitleView;
    TextView titleView;
    TextView percentView;
    RoundImageView avatarView;
    ProgressBar progressBar;
    Button button;
    RelativeLayout contentLayout, swipeLayout;

    DeviceHolder(DeviceAdapter adapter){
        super();
        this.adapter = adapter;
    }

}
