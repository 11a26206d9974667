/*
 * Error handler that FenceActivity installs before each request. On a failure it dismisses the
 * dialog, undoes a switch already shown on its row, and tells the user the network cannot be
 * reached.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.os.Handler;
import android.os.Message;

import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.model.Article;

class FenceHandler extends Handler{

final FenceActivity activity;

	FenceHandler(FenceActivity fenceActivity) {
		activity = fenceActivity;
	}
	
	@Override
		public void handleMessage(Message msg) {
		 switch (msg.what) {
			// The -1231234 case and every code other than 1 and 6 take the same path; codes 1 and
			// 6 do nothing and leave the dialog open.
			case -1231234:
				activity.dismissDialog();
				if (!activity.isDelete) {
					// Only a failed switch is undone: a delete has changed no row yet, and a list
					// load (toggleFlag "0") has no row state to restore.
					if (activity.toggleFlag.equals("1")) {
						if (((Article) activity.boxes.get(activity.position)).getState().equals("1")) {//关
							((Article) activity.boxes.get(activity.position)).setState("0");
						}else{//开
							((Article) activity.boxes.get(activity.position)).setState("1");
						}
						activity.adapter.notifyDataSetChanged();
					}
				}
				ToastUtils.showTextToast(activity, "无法连接到网络，请检查网络配置");
				break;
			case 1:
				break;
			case 6:
				break;
			default:
				activity.dismissDialog();
				if (!activity.isDelete) {
					if (activity.toggleFlag.equals("1")) {
						if (((Article) activity.boxes.get(activity.position)).getState().equals("1")) {//关
							((Article) activity.boxes.get(activity.position)).setState("0");
						}else{//开
							((Article) activity.boxes.get(activity.position)).setState("1");
						}
						activity.adapter.notifyDataSetChanged();
					}
				}
				ToastUtils.showTextToast(activity, "无法连接到网络，请检查网络配置");
				break;
			}
		
	}
}
