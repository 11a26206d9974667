/*
 * Handles toggling MineFragment's message-receive switch. A session level of "0" is refused with a
 * toast and the switch is set back to its previous state. Otherwise checked sends "1" and
 * unchecked sends "2" to setMessageReceive.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.model.LoginSession;

/**
* switch点击监听器
*/
class SwitchCheckListener implements OnCheckedChangeListener{
	final MineFragment fragment;
	SwitchCheckListener(MineFragment fragment){this.fragment=fragment;};
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.mycontent_layout_switch_btn:
			if (LoginSession.getInstance().getLevel().equals("0")) {
				ToastUtils.showTextToast(fragment.getActivity(),"您使用的副账号登录，没有权限操作");
				fragment.messageSwitch.setChecked(!isChecked);
			}else{
				if (isChecked) {
					fragment.setMessageReceive("1");
				} else {
					fragment.setMessageReceive("2");
				}
			}
			
			break;

		default:
			break;
		}
	}
}
