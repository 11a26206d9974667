package com.lanlalor.qdodo.activity.mydevice;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

/**
 * Fires from the adapter's switch. The tag is the row index.
 */
class FenceCheckListener implements OnCheckedChangeListener{

	final FenceActivity activity;

	FenceCheckListener(FenceActivity fenceActivity) {
		activity = fenceActivity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int position = (Integer) buttonView.getTag();
		
		if (isChecked) {
			activity.isDelete = false;
			// Only the tag index reaches editBox. activity.position keeps its previous value, and
			// that is the row the callback and FenceHandler flip back.
			activity.editBox("open","1",position,activity.pType);
		}else{
			activity.isDelete = false;
			activity.editBox("close","0",position,activity.pType);
		}
	}

}
