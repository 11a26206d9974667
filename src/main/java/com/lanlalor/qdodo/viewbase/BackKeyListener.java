/*
 * Key listener on BackKeyPopup's content view; each key event logs a separator line, and the
 * result depends only on whether the popup is showing, not on which key.
 */
package com.lanlalor.qdodo.viewbase;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class BackKeyListener implements OnKeyListener {
	final BackKeyPopup popup;

	BackKeyListener(BackKeyPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		Log.e("", "-------------------------------------------------");

		// 弹窗显示时消费所有按键事件
		return popup.isShowing();
	}

}
