package com.lanlalor.qdodo.activity.usermsg;

import android.view.View;

import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.util.AppUtil;

/**
 * 点击事件
 */
class SetPasswordClickListener implements View.OnClickListener {

    final SetPasswordActivity activity;

    SetPasswordClickListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The keyboard tied to oldPasswordView is hidden before the screen closes. Confirm
            // sends the new password.
            case R.id.left_img:
                AppUtil.hideKeyboard(activity.oldPasswordView);
                activity.finish();
                break;
            case R.id.submit_btn:
                activity.resetPassword();
                break;
            default:
                break;
        }
    }

}
