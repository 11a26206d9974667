package com.lanlalor.qdodo.viewbase;

import android.app.Activity;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.lanlalor.qdodo.R;

/**
 * Input of the nickname. OK (name_ok_button) goes to the caller's listener, which reads the text.
 */
public class SexPickerPopup extends CustomPopup {
	private EditText editText;

	public SexPickerPopup(Activity context, OnClickListener clickListener, String tips) {
		super(context, R.layout.sexpickerpopup);
		editText = (EditText) contentView.findViewById(R.id.editText);
		bind(R.id.name_ok_button, clickListener);
		bind(R.id.cancel, new CustomPopupDismissListener(this));
	}

	public EditText getEditText() {
		return editText;
	}
}
