package com.lanlalor.qdodo.viewbase;

import android.app.Activity;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.lanlalor.qdodo.R;

/**
 * Input of the real name. OK (signature_ok_button) goes to the caller's listener, which reads the
 * text.
 */
public class AddressPickerPopup extends CustomPopup {
	private EditText editText;

	public AddressPickerPopup(Activity context, OnClickListener clickListener, String tips) {
		super(context, R.layout.addresspickerpopup);
		editText = (EditText) contentView.findViewById(R.id.editText);
		bind(R.id.signature_ok_button, clickListener);
		bind(R.id.cancel, new CustomPopupDismissListener(this));
	}

	public EditText getEditText() {
		return editText;
	}
}
