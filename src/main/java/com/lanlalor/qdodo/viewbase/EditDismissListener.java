/*
 * Click listener for EditTextPopup's cancel button; it dismisses the popup without reading the
 * entered text.
 */
package com.lanlalor.qdodo.viewbase;

import android.view.View;
import android.view.View.OnClickListener;

class EditDismissListener implements OnClickListener {
	final EditTextPopup popup;

	EditDismissListener(EditTextPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
