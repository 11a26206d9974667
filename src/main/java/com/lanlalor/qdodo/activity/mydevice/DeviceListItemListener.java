/*
 * Opens DeviceinfoActivity for the tapped row, passing that row's device object from devices as
 * the Serializable extra "device" with request code 2.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 列表子项点击
 * 
 */
class DeviceListItemListener implements AdapterView.OnItemClickListener {
	final DeviceListFragment fragment;

	DeviceListItemListener(DeviceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {		
		Intent intent = new Intent(fragment.getActivity(), DeviceinfoActivity.class);
		intent.putExtra("device", (Serializable)fragment.devices.get(position));
		fragment.startActivityForResult(intent, 2);			
	}

}
