/*
 * Opens FenceaddActivity in edit mode (flag "1") for the tapped row, passing that row's Article as
 * "boxBean" under request code 1; a result code 1 from that screen reloads the list.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.io.Serializable;

class FenceItemClickListener  implements OnItemClickListener{
	
	final FenceActivity activity;
	
	FenceItemClickListener(FenceActivity fenceActivity) {
		activity = fenceActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(activity,FenceaddActivity.class);
		intent.putExtra("uId", activity.userId);
		intent.putExtra("pType", activity.pType);
		intent.putExtra("flag", "1");//0-添加，1-编辑
		// The cast requires Article to implement Serializable; otherwise a ClassCastException is
		// thrown here.
		intent.putExtra("boxBean", (Serializable) activity.boxes.get(position));
		activity.startActivityForResult(intent,1);
	}
	

}
