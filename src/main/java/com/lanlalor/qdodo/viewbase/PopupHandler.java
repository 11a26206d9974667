/*
 * Default handler of ListPopup; it passes messages to Handler's empty base handleMessage, so they
 * are dropped.
 */
package com.lanlalor.qdodo.viewbase;

import android.os.Handler;
import android.os.Message;

class PopupHandler extends Handler {
	final ListPopup popup;

	PopupHandler(ListPopup popup) {
		this.popup = popup;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
