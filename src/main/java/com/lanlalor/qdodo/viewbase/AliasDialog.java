package com.lanlalor.qdodo.viewbase;

import android.app.Activity;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.lanlalor.qdodo.R;

/**
 * Input of a device's alias. OK (alias_reset) goes to the caller's listener, which reads the text.
 */
public class AliasDialog extends CustomPopup {
	private EditText editText;

	public AliasDialog(Activity context, OnClickListener clickListener, String tips) {
		super(context, R.layout.aliasdialog);
		editText = (EditText) contentView.findViewById(R.id.editText);
		bind(R.id.alias_reset, clickListener);
		bind(R.id.cancel, new CustomPopupDismissListener(this));
	}

	public EditText getEditText() {
		return editText;
	}

	public EditText getInputView() {
		return editText;
	}
}
