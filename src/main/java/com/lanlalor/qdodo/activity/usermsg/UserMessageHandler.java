/*
 * Applies the results of background work on the profile screen's thread. After a successful
 * profile update it builds a new session from the screen's views, installs it in the singleton and
 * writes it to the database, so later reads match what the user edited. A failure only shows a
 * toast and leaves the session unchanged.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.exchange.ResponseParser;

import java.util.HashMap;

/**
 * what 5 carries a Bitmap for the avatar view; what 6 carries the profile update response string; -1231234 is a
 * failed request.
 */
class UserMessageHandler extends Handler {

    final UserMessageActivity activity;

    UserMessageHandler(UserMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5:
                Bitmap bitmap = (Bitmap) msg.obj;
                activity.avatarView.setImageBitmap(bitmap);
                break;
            case 6:
                activity.dismissDialog();
                String response = (String) msg.obj;
                HashMap<String, String> map = new HashMap<String, String>();
                // A reply without a colon counts as a failure and is not parsed. Otherwise the
                // parsed MSG must equal "1".
                if (response.contains(":")) {
                    map = ResponseParser.parseMsgResponse(response);
                    if (map.get("MSG").equals("1")) {
                        ToastUtils.showTextToast(activity, "修改成功");
                        // Member number, password, account and level carry over from the current session.
                        // The other fields are read from the on-screen views.
                        LoginSession session = new LoginSession();
                        // The region is stored as province and city joined by a comma, for example
                        // "A,B".
                        session.setRegion(activity.addressPart1 + "," + activity.addressPart2);
                        session.setMno(LoginSession.getInstance().getMno());
                        session.setPassword(LoginSession.getInstance().getPassword());
                        session.setMobile(activity.mobileView.getText().toString());
                        session.setEmailAddress(activity.emailView.getText().toString());
                        session.setSex(activity.sexView.getText().toString());
                        session.setAccount(LoginSession.getInstance().getAccount());
                        session.setNickname(activity.nickNameView.getText().toString());
                        session.setRealName(activity.realNameView.getText().toString());
                        session.setLevel(LoginSession.getInstance().getLevel());
                        // photoPath replaces the avatar only when it is non-empty. Otherwise the
                        // current session's avatar is kept.
                        if (StringUtil.isNull(activity.photoPath)) {
                            session.setAvatar(LoginSession.getInstance().getAvatar());
                        } else {
                            session.setAvatar(activity.photoPath);
                        }
                        // The singleton is updated first, then the database, both from the same
                        // session object.
                        LoginSession.getInstance().setInstance(session);
                        DatabaseDao.updateMember(session);
                    } else {
                        ToastUtils.showTextToast(activity, "修改失败");
                    }
                } else {
                    ToastUtils.showTextToast(activity, "修改失败");
                }
                break;
            case -1231234: // 网络连接非正常
                activity.dismissDialog();
                ToastUtils.showTextToast(activity, "无法连接到网络，请检查网络配置");
                break;
            default:
                break;
        }
    }
}
