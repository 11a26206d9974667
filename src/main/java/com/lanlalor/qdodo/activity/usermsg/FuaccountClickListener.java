/*
 * Routes clicks on the sub-account screen. The header's right button opens the add screen with
 * request code 1, back closes the screen, and a row's delete button asks the activity to send a
 * delete for that entry's sub-user id.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.content.Intent;
import android.view.View;

import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.R;

class FuaccountClickListener implements View.OnClickListener {

    final FuaccountActivity activity;

    FuaccountClickListener(FuaccountActivity activity) {
        this.activity = activity;
    }

    Intent intent;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_header_right:
                // Adding is allowed only while fewer than five entries exist. With five entries
                // the add screen is not opened and a toast explains the limit.
                if (activity.accountList.size() < 5) {
                    intent = new Intent(activity, AddaccountActivity.class);
                    activity.startActivityForResult(intent, 1);
                } else {
                    ToastUtils.showTextToast(activity, "每个主账号最多可以设置5个副账号");
                }
                break;
            case R.id.ib_header_back:
                activity.finish();
                break;
            case R.id.delete:
                // The delete button's tag holds its row position. It is stored in selectedIndex so
                // the activity can find the same entry again, and any exception from the lookup or
                // the send is only printed.
                activity.selectedIndex = (Integer) v.getTag();
                try {
                    activity.sendAccountAction("delete", ((com.lanlalor.qdodo.model.LoginSession) activity.accountList.get(activity.selectedIndex)).getSubUserId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
