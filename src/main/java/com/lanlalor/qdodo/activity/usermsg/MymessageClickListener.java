/*
 * Handles the message list screen's buttons. Back closes the screen, clear asks for confirmation
 * through messageMenu, and confirm or a row's delete button removes messages from the database and
 * from messageList before refreshing the adapter.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.view.Gravity;
import android.view.View;

import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.data.DatabaseDao;

import java.util.HashMap;

class MymessageClickListener implements View.OnClickListener {

    final MymessageActivity activity;

    MymessageClickListener(MymessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_header_back:
                activity.finish();
                break;
            case R.id.ok:
                activity.messageMenu.dismiss();
                // Confirm deletes each message from the database one at a time, then empties the
                // in-memory list and redraws it.
                for (int i = 0; i < activity.messageList.size(); i++) {
                    DatabaseDao.deleteMessage((HashMap) activity.messageList.get(i));
                }
                activity.messageList.clear();
                activity.messageAdapter.notifyDataSetChanged();
                break;
            case R.id.ib_mymessage_clear:
                // With no messages the confirmation popup is not shown, and a toast says there is
                // nothing to delete.
                if (activity.messageList.size() > 0) {
                    activity.messageMenu.showAtLocation(v, Gravity.CENTER, 0, 0);
                } else {
                    ToastUtils.showTextToast(activity, "没有消息可删除");
                }
                break;
            case R.id.delete:
                // The tag is the row position. The database row is deleted before the list entry
                // is removed, because removing it shifts later entries down.
                int position = (Integer) v.getTag();
                DatabaseDao.deleteMessage((HashMap) activity.messageList.get(position));
                activity.messageList.remove(position);
                activity.messageAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

}
