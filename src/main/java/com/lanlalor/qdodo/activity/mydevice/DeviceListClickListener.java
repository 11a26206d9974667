/*
 * Handles clicks on the device list screen. Instances are attached to the add button, the
 * adapter's rows and the delete popup, so the switch goes by view id. Add opens BonddeviceActivity
 * with request code 3. A row's delete button records its index and shows the popup. The popup's ok
 * asks DeviceListFragment to delete that device.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.activity.login.BonddeviceActivity;
import com.lanlalor.qdodo.model.LoginSession;

/**
 * 设备列表页面--点击事件
 * 
 */
class DeviceListClickListener implements View.OnClickListener {
	Intent intent;
	final DeviceListFragment fragment;

	DeviceListClickListener(DeviceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 点击添加设备按钮
		case R.id.add_btn:
			// Only level "0" is refused here, while deletion below needs level "1", so other
			// levels can add but not delete.
			if (LoginSession.getInstance().getLevel().equals("0")) {
				ToastUtils.showTextToast(fragment.getActivity(), "您使用的副账号登录，没有权限操作");
				return;
			}

			intent = new Intent(fragment.getActivity(), BonddeviceActivity.class);
			intent.putExtra("type", "1");
			fragment.startActivityForResult(intent, 3);
			break;

		// 列表右侧删除按钮
		case R.id.delete:
			// The tag is cast to Integer as the row position, and the ok case reuses this stored
			// index.
			fragment.selectedIndex = (Integer) view.getTag();
			fragment.deletePopup.showAtLocation(view, Gravity.CENTER, 0, 0);
			break;

		// 删除选中设备
		case R.id.ok:
			fragment.deletePopup.dismiss();
			if (LoginSession.getInstance().getLevel().equals("1")) {
				fragment.editDevice("delete", fragment.selectedIndex);
			} else {
				ToastUtils.showTextToast(fragment.getActivity(), "您使用的副账号登录，没有权限操作");
			}
			break;

		default:
			break;
		}
	}

}
