/*
 * Redraws the fence polygon after the watched text changes, as long as the text is not empty and
 * the needed coordinates are set. For pType "0" only the first point must be nonzero. Other types
 * also need a nonzero second point and a positive range from rangeEdit.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.text.Editable;
import android.text.TextWatcher;

import com.teltetra.common.utils.StringUtil;

/**
 * 监听输入栏的输入事件,根据设备类型判断是否重新绘制
 */
class FenceInputWatcher implements TextWatcher {
	final FenceaddActivity activity;

	FenceInputWatcher(FenceaddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!StringUtil.isNull(s.toString())) {
			if (activity.pType.equals("0")) { // 判断设备类型
				if (activity.latitude != 0 && activity.longitude != 0) {
					activity.drawPolygon();

				}						

			} else {
				// Because && short-circuits, rangeEdit is parsed only once all four coordinates
				// are nonzero. From then on it must hold an integer, since Integer.parseInt throws
				// on empty or non-numeric text.
				if (activity.latitude != 0 && activity.longitude != 0
						&& activity.latitude2 != 0 && activity.longitude2 != 0
						&& Integer.parseInt(activity.rangeEdit.getText().toString()) > 0) {
					activity.drawPolygon();
				}

			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
