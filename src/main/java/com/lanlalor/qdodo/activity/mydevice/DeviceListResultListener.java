/*
 * Reacts to results from the screens that DeviceListFragment starts. Result code 1 reloads the
 * stored devices and requests the full list from the server again. Result code 2 reloads the
 * stored devices and puts the returned device in place of its entry, matched by UID, without a
 * server request. Other codes and onResume do nothing.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.content.Intent;

import com.teltetra.fg.IFGFragmentListener;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.model.Playlist;

class DeviceListResultListener implements IFGFragmentListener {
	final DeviceListFragment fragment;

	DeviceListResultListener(DeviceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onActivityResult(Object... params) {
		// Index 1 is read as the result code and index 2 as the Intent; index 0 is not used.
		int resultCode = (Integer) params[1];
		Intent data = (Intent) params[2];
		System.out.println("==resultCode==>>" + resultCode);
		switch (resultCode) {
		case 1:
			// The old list is cleared, then the field is replaced by a fresh query and passed to
			// the adapter with setDevices.
			fragment.storedDevices.clear();
			fragment.storedDevices = DatabaseDao.queryDevices(LoginSession
					.getInstance().getMno());
			fragment.adapter.setDevices(fragment.storedDevices);
			fragment.requestDeviceList();
			break;

		case 2:
			fragment.storedDevices.clear();
			fragment.storedDevices = DatabaseDao.queryDevices(LoginSession
					.getInstance().getMno());
			fragment.adapter.setDevices(fragment.storedDevices);
			Playlist deviceBean = (Playlist) data
					.getSerializableExtra("deviceBean");
			// 用返回的设备替换列表中的同一设备
			for (int i = 0; i < fragment.devices.size(); i++) {
				// The first UID match ends the loop; if none matches, devices is left unchanged.
				if (((Playlist) fragment.devices.get(i)).getUid().equals(
						deviceBean.getUid())) {
					fragment.devices.set(i, deviceBean);
					break;
				}
			}
			fragment.adapter.notifyDataSetChanged();

			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {

	}

}
