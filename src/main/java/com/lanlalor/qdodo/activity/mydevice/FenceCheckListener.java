package com.lanlalor.qdodo.activity.mydevice;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.lanlalor.qdodo.model.Article;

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
		// As FenceClickListener's switch: the row and its new state are set first, so the callback
		// and FenceHandler flip back this row when the request fails.
		activity.position = position;
		((Article) activity.boxes.get(position)).setState(isChecked ? "1" : "0");
		
		if (isChecked) {
			activity.isDelete = false;
			activity.editBox("open","1",position,activity.pType);
		}else{
			activity.isDelete = false;
			activity.editBox("close","0",position,activity.pType);
		}
	}

}
