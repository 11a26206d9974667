/*
 * Opens the detail screen for a tapped collection row, passing that row's entry from collectList
 * as the serializable extra "info". It uses startActivity, so no result comes back to the list.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlalor.qdodo.activity.consult.ConsultcontextActivity;

import java.io.Serializable;

/**
 * 点击列表即可进入详情
 */
class MycollectItemClickListener implements AdapterView.OnItemClickListener {

    final MycollectActivity activity;

    MycollectItemClickListener(MycollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ConsultcontextActivity.class);
        intent.putExtra("info", (Serializable) activity.collectList.get(position));
        activity.startActivity(intent);
    }
}
