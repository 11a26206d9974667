/*
 * Handles messages for MineFragment on the handler's looper thread. Message what 5 carries a
 * Bitmap shown as the avatar, and whats 6, 1 and 8 are ignored. Any other what, including the
 * network-failure code, dismisses the fragment's dialog and shows a network toast.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.teltetra.common.utils.ToastUtils;

/**
* 个人中心页面的消息处理
*/
class FragmentHandler extends Handler{
	final MineFragment fragment;
	FragmentHandler(MineFragment fragment){this.fragment=fragment;};
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 5:
			// The cast requires every sender of what 5 to put a Bitmap in obj.
			Bitmap bitmap = (Bitmap) msg.obj;

			fragment.avatarView.setImageBitmap(bitmap);
			break;
		case 6:

			break;
		case 1:
			break;
		case 8:
			break;
		case -1231234: // 网络连接非正常
			fragment.dismissDialog();
			ToastUtils.showTextToast(fragment.getActivity(), "无法连接到网络，请检查网络配置");
			break;
		default:
			fragment.dismissDialog();
			ToastUtils.showTextToast(fragment.getActivity(), "无法连接到网络，请检查网络配置");
			break;
		}
	}
	
}
