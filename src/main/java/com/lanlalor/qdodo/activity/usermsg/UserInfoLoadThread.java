/*
 * Runs the activity's uploadUserInfo on a background thread after logging a marker and printing a
 * separator line to standard output.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.util.Log;

class UserInfoLoadThread extends Thread {

    final UserMessageActivity activity;

    UserInfoLoadThread(UserMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.i("TAG", "runnable run");
        System.out.println("-------------------------");
        activity.uploadUserInfo();
    }
}
