package com.lanlalor.qdodo.activity.usermsg;

import android.view.View;
import android.widget.AdapterView;

class MymessageItemClickListener implements AdapterView.OnItemClickListener {

    final MymessageActivity activity;

    MymessageItemClickListener(MymessageActivity activity) {
        this.activity = activity;
    }


    /**
     * Row taps are accepted but do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    }

}
