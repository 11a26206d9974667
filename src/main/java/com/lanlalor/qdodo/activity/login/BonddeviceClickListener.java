/*
 * Routes each click on the device-binding screen to an action on its BonddeviceActivity: closing,
 * opening the photo popup, scanning, binding, skipping ahead to the main screen, or picking an
 * avatar from the camera or album. Three branches launch with startActivityForResult, using
 * request codes 1 (QR scan), 2 (album pick) and 3 (camera capture), so the activity's result
 * callback can tell the returned data apart. The launchIntent field is reused by every branch that
 * starts an activity.
 */
package com.lanlalor.qdodo.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.activity.MainActivity;
import com.lanlalor.qdodo.util.AppUtil;
import com.lanlalor.qdodo.util.StorageUtils;

import java.io.File;

class BonddeviceClickListener implements View.OnClickListener {
	final BonddeviceActivity bonddeviceActivity;
	Intent launchIntent;
	BonddeviceClickListener(BonddeviceActivity bonddeviceActivity) {
		this.bonddeviceActivity = bonddeviceActivity;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.back_btn : {
				// 单击返回按钮，则直接关闭界面
				AppUtil.hideKeyboard(bonddeviceActivity.aliasEdit);
				bonddeviceActivity.finish();
			};break;
			case R.id.person_img : {
				// 弹出选择图片的窗口
				bonddeviceActivity.photoPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
			};break;
			case R.id.btn_scan : {
				bonddeviceActivity.serialEdit.setText("");
				launchIntent = new Intent(bonddeviceActivity, TwodimeCodeActivity.class);
				bonddeviceActivity.startActivityForResult(launchIntent, 1);
			};break;
			case R.id.btn_bind : {
				bonddeviceActivity.bindDevice();
			};break;
			case R.id.btn_jump : {
				// 单击下一步，则跳转至首页
				// finish掉未关闭的界面
				Intent finishIntent = new Intent("activity_finish");
				// The "activity_finish" broadcast goes out before MainActivity starts, so any
				// receivers registered for that action hear it first; "type" is passed as the
				// string "1", not an int.
				bonddeviceActivity.sendBroadcast(finishIntent);
				// 启动新界面
				launchIntent = new Intent(bonddeviceActivity, MainActivity.class);
				launchIntent.putExtra("type", "1");
				bonddeviceActivity.startActivity(launchIntent);
				// 结束绑定界面
				bonddeviceActivity.finish();
			};break;
			case R.id.photo_camera_button : {
				bonddeviceActivity.photoPopup.dismiss();
				// A fresh file name is made for each capture, and the same File is kept in
				// photoFile so the activity can read the picture the camera writes to that Uri.
				bonddeviceActivity.photoFile = new File(StorageUtils.getImageDir(), StorageUtils.createImageFileName());
				launchIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				launchIntent.putExtra("orientation", 0);
				launchIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(bonddeviceActivity.photoFile));
				bonddeviceActivity.startActivityForResult(launchIntent, 3);
			};break;
			case R.id.photo_album_button : {
				bonddeviceActivity.photoPopup.dismiss();
				launchIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				launchIntent.setType("image/*");
				bonddeviceActivity.startActivityForResult(launchIntent, 2);
			};break;
		}
	}
}
