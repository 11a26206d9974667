/*
 * Item clicks on the message list are received and ignored, since onItemClick has an empty body.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.view.View;
import android.widget.AdapterView;

class MymessageItemClickListener implements AdapterView.OnItemClickListener {

    final MymessageActivity activity;

    MymessageItemClickListener(MymessageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
