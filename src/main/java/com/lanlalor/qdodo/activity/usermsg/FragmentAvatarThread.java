/*
 * Runs the avatar download off the main thread, passing the session's avatar address and
 * MineFragment's handler so the image reaches the UI through that handler.
 */
package com.lanlalor.qdodo.activity.usermsg;

import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.util.AppUtil;

/**
* 描述：下载头像线程
*/
class FragmentAvatarThread extends Thread{
	final MineFragment fragment;
	FragmentAvatarThread(MineFragment fragment){this.fragment=fragment;}
	public void run() {
		AppUtil.downloadAvatar(LoginSession.getInstance().getAvatar(), fragment.handler);
	};
}
