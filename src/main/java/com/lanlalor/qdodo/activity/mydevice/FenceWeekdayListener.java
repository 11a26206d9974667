/*
 * On any day checkbox change, rebuilds dayMask from all boxes in order, using '1' for each checked
 * box and '0' for each unchecked one. For example, with three boxes and only the first checked,
 * dayMask becomes "100".
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.widget.CompoundButton;

/**
 * 电子围栏星期多选框
 */
class FenceWeekdayListener implements CompoundButton.OnCheckedChangeListener {
	final FenceaddActivity activity;

	FenceWeekdayListener(FenceaddActivity activity) {
		this.activity = activity;
	}	
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		for (int i = 0; i < activity.dayBoxes.length; i++){
			if (activity.dayBoxes[i].isChecked()){
				activity.dayChars[i]= "1".charAt(0);
			} else {
				activity.dayChars[i]= "0".charAt(0);
			}							
		}
		activity.dayMask = "";
		for (int i = 0; i < activity.dayChars.length; i++){
			activity.dayMask += activity.dayChars[i];
		}		
	}
}
