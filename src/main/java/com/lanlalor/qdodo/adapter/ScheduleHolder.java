/*
 * Caches one ScheduleAdapter row: three text views, the seven day boxes in day order, the toggle
 * and delete buttons, and the two layouts resized on every bind.
 */
package com.lanlalor.qdodo.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ScheduleHolder {

    final ScheduleAdapter adapter;
    TextView timeView;
    TextView rangeView;
    TextView addressView;
    CheckBox[] dayBoxes;
    RelativeLayout contentLayout, swipeLayout;
    Button deleteButton;
    Button toggleButton;

    ScheduleHolder(ScheduleAdapter adapter) {
        this.adapter = adapter;
    }
}
