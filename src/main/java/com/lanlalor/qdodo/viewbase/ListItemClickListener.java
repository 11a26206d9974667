/*
 * Posts the clicked ListPopup row to popup.handler, then dismisses the popup.
 */
package com.lanlalor.qdodo.viewbase;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ListItemClickListener implements OnItemClickListener {
	final ListPopup popup;

	ListItemClickListener(ListPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// what is 7 and obj is the position boxed as an Integer; sendMessage only queues it, so
		// the handler runs it after this method returns.
		Message msg = new Message();
		msg.what = 7;
		msg.obj = position;
		popup.handler.sendMessage(msg);
		popup.dismiss();
	}

}
