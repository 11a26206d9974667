package com.lanlalor.qdodo.activity.usermsg;

import android.view.Gravity;
import android.view.View;

import com.lanlalor.qdodo.R;

/**
 * 点击事件
 */
class MycollectClickListener implements View.OnClickListener {

    final MycollectActivity activity;

    MycollectClickListener(MycollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_header_back:
                activity.finish();
                break;
            case R.id.ib_header_right:
                // Delete-all first shows a confirmation popup, and its ok button sends the
                // request.
                activity.collectPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.delete:
                // The row index comes from the button tag, and that item's information id is sent as
                // the delete key.
                activity.selectedIndex = (Integer) v.getTag();
                activity.sendCollectAction("delete", ((com.lanlalor.qdodo.model.OrderInfo) activity.collectList.get(activity.selectedIndex)).getInformationId());
                break;
            case R.id.ok:
                activity.collectPopup.dismiss();
                // "deleteall" is sent with an empty second argument.
                activity.sendCollectAction("deleteall", "");
                break;
        }
    }
}
