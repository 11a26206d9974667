package com.lanlalor.qdodo.activity.usermsg;

import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.util.AppUtil;

/**
 * Fetches the current session's avatar off the UI thread and reports through the activity's
 * handler.
 */
class AvatarUploadThread extends Thread {

    final UserMessageActivity activity;

    AvatarUploadThread(UserMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppUtil.downloadAvatar(LoginSession.getInstance().getAvatar(), activity.handler);
    }
}
