/*
 * Downloads the session avatar on a background thread for FragmentResultListener. It reaches
 * through the listener to its fragment's handler, so the image is delivered the same way as from
 * FragmentAvatarThread.
 */
package com.lanlalor.qdodo.activity.usermsg;

import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.util.AppUtil;

/**
* 描述：下载头像线程
*/
class ListenerAvatarThread extends Thread{
	final FragmentResultListener listener;
	ListenerAvatarThread(FragmentResultListener listener){this.listener=listener;}
	public void run() {
		AppUtil.downloadAvatar(LoginSession.getInstance().getAvatar(), listener.fragment.handler);
	};
}
