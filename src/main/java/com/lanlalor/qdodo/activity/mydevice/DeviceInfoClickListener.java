/*
 * Dispatches clicks on DeviceinfoActivity's controls by view id, reading and writing that
 * activity's device, popupWindow, aliasDialog, aliasView and photoFile fields. For a level "0"
 * login, the road-section, photo, fence and alias entries only show a no-permission toast; alias
 * reset and the two photo-source buttons skip that check. The fence screens receive the device uid
 * and a ptype. The camera and album pickers are started for a result under request codes 3 and 2.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.util.StorageUtils;

import java.io.File;

class DeviceInfoClickListener implements OnClickListener{
	
	final DeviceinfoActivity activity;
	
	DeviceInfoClickListener(DeviceinfoActivity deviceinfoActivity) {
		activity = deviceinfoActivity;
	}

	Intent intent;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_header_action: {
			Intent intent = new Intent();
			// The header action hands the activity's current device back as "deviceBean" under
			// result code 2 before finishing.
			intent.putExtra("deviceBean", activity.device);
			activity.setResult(2, intent);
			activity.finish();
			break;
		}
		case R.id.device_set_strange:
			if(LoginSession.getInstance().getLevel().equals("0")){
				ToastUtils.showTextToast(activity, "您使用的副账号登录，没有权限操作");
			}else{
				intent=new Intent(activity,FenceActivity.class);
				intent.putExtra("uId", activity.device.getUid());
				// Opens the list with ptype "1" without waiting for a result, unlike
				// the fence entry (layout_settings) below.
				intent.putExtra("ptype", "1");
				activity.startActivity(intent);
			}
			break;
		case R.id.layout_photo:

			if(LoginSession.getInstance().getLevel().equals("0")){
				ToastUtils.showTextToast(activity, "您使用的副账号登录，没有权限操作");
			}else{
				// Shows the photo-source popup at the bottom of the window, anchored to the
				// clicked view; its camera and album buttons are handled further down.
				activity.popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			}
			break;
		case R.id.layout_settings:
			if(LoginSession.getInstance().getLevel().equals("0")){
				ToastUtils.showTextToast(activity, "您使用的副账号登录，没有权限操作");
			}else{
				intent=new Intent(activity,FenceActivity.class);
				intent.putExtra("uId", activity.device.getUid());
				intent.putExtra("ptype", "0");
				activity.startActivityForResult(intent,1);
			}
			break;
		case R.id.layout_alias://设备昵称
			if(LoginSession.getInstance().getLevel().equals("0")){
				ToastUtils.showTextToast(activity, "您使用的副账号登录，没有权限操作");
			}else{
				activity.aliasDialog.showAtLocation(v, Gravity.CENTER, 0, 0);
				// Prefills the dialog's field with the alias now shown and puts the cursor at its
				// end, so an alias of "Car" leaves the caret at index 3.
				activity.aliasDialog.getEditText().setText(activity.aliasView.getText().toString());
				activity.aliasDialog.getEditText().setSelection(activity.aliasView.getText().toString().length());
			}
			break;
		case R.id.alias_reset:
			activity.editAlias("reset");
			break;
		case R.id.photo_camera_button://拍照
			activity.popupWindow.dismiss();
			// photoFile is stored on the activity before the camera starts. The camera writes its
			// picture to that file's Uri through EXTRA_OUTPUT, and this field holds the only
			// reference to where that is.
			activity.photoFile = new File(StorageUtils.getImageDir(), StorageUtils.createImageFileName());
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra("orientation", 0);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile));
			activity.startActivityForResult(intent, 3);
			break;
		case R.id.photo_album_button://相册
			activity.popupWindow.dismiss();
			intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			// Request code 2 marks the album pick, 3 the camera and 1 the fence screen, so each
			// result arrives under its own code.
			activity.startActivityForResult(intent, 2);
			break;	
			
		}
	}
	
	
}
