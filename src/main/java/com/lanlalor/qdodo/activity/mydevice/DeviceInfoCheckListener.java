/*
 * Reacts to a checkbox change in DeviceinfoActivity. A level "0" login gets the sub-account,
 * no-permission toast and the box at the tag index is set back to its previous value; any other
 * level saves the settings, but only while the activity's listening flag is true.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.model.LoginSession;

class DeviceInfoCheckListener    implements OnCheckedChangeListener {
	
	final DeviceinfoActivity activity;
	
	DeviceInfoCheckListener(DeviceinfoActivity deviceinfoActivity) {
		
			activity = deviceinfoActivity;
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The tag must be an Integer that indexes the activity's checkBoxes array.
		int tag = (Integer) buttonView.getTag();
		if(LoginSession.getInstance().getLevel().equals("0")){
			ToastUtils.showTextToast(activity, "您使用的副账号登录，没有权限操作");
			activity.checkBoxes[tag].setChecked(!isChecked);
		}else{
			if(activity.listening)
				activity.saveSettings();
		}
	}
	
}
