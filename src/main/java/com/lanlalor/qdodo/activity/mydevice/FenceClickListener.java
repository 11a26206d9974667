/*
 * Handles the fence list's back and add buttons and the per-row delete and switch buttons, whose
 * tag holds the row index. Add and both row actions are refused with a toast for a level "0"
 * login. The row actions store position and isDelete on FenceActivity and call editBox, whose
 * reply or error then confirms, removes or rolls back that row.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.model.Article;
import com.lanlalor.qdodo.model.LoginSession;

class FenceClickListener implements OnClickListener {

	final FenceActivity activity;

	FenceClickListener(FenceActivity fenceActivity) {
		activity = fenceActivity;
	}

	Intent intent;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			activity.finish();
			break;
		case R.id.next:
			if(LoginSession.getInstance().getLevel().equals("0")){
				ToastUtils.showTextToast(activity, "您使用的副账号登录，没有权限操作");
			}else{
				intent = new Intent(activity,FenceaddActivity.class);
				intent.putExtra("uId", activity.userId);
				intent.putExtra("pType", activity.pType);
				// flag "0" opens FenceaddActivity in add mode. The extra key here is "pType", and
				// the activity reloads its list when this screen returns result code 1.
				intent.putExtra("flag", "0");
				activity.startActivityForResult(intent, 3);	
			}
			break;
		case R.id.delete://删除
			if(LoginSession.getInstance().getLevel().equals("0")){
				ToastUtils.showTextToast(activity, "您使用的副账号登录，没有权限操作");
			}else{
				int position = (Integer) v.getTag();
				activity.position = position;
				activity.isDelete = true;
				// A delete sends the row's current state untouched; the row leaves the list only
				// after the server answers "1".
				activity.editBox("delete",((Article) activity.boxes.get(position)).getState(),position,activity.pType);
			}
			break;
		case R.id.toggle://开关
			if(LoginSession.getInstance().getLevel().equals("0")){
				ToastUtils.showTextToast(activity, "您使用的副账号登录，没有权限操作");
			}else{
				activity.isDelete = false;
				activity.position = (Integer) v.getTag();
				// The state is flipped and redrawn before the request is sent; for example, "0"
				// becomes "1" with action "open". A failure must therefore flip it back, which
				// callbackByExchange and FenceHandler both do.
				if (((Article) activity.boxes.get(activity.position)).getState().equals("0")) {
					((Article) activity.boxes.get(activity.position)).setState("1");
					activity.adapter.notifyDataSetChanged();
					activity.editBox("open","1",activity.position,activity.pType);
				}else{
					((Article) activity.boxes.get(activity.position)).setState("0");
					activity.adapter.notifyDataSetChanged();
					activity.editBox("close","0",activity.position,activity.pType);
				}
			}
			break;

		default:
			break;
		}
	}

}
