/*
 * Caches one RecordAdapter row's six text views, its delete button, and the two layouts that
 * getView resizes.
 */
package com.lanlalor.qdodo.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RecordHolder {

    final RecordAdapter adapter;
    public TextView nameView;//姓名
    public TextView timeView;//时间
    public TextView amountView;//金额
    public TextView stateView;//状态
    public TextView noteView;
    public TextView extraView;
    Button button;
    RelativeLayout contentLayout, swipeLayout;

    RecordHolder(RecordAdapter adapter){
        this.adapter = adapter;
    }

}
