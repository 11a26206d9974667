/*
 * Sends an "add" request for the shown entry's id when the favourite box becomes checked.
 * Unchecking it sends nothing.
 */
package com.lanlalor.qdodo.activity.consult;

import android.widget.CompoundButton;

class FavoriteCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ConsultcontextActivity activity;

	FavoriteCheckListener(ConsultcontextActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {//选中
			try {
				activity.submitAction("add",activity.informationId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
