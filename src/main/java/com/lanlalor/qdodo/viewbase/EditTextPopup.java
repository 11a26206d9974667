/*
 * Full-screen text-entry popup: the caller's listener handles the ok button and reads the input
 * through getEditText, cancel dismisses via EditDismissListener, and EditTouchListener swallows
 * touches on the free area so they neither close it nor fall through.
 */
package com.lanlalor.qdodo.viewbase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lanlalor.qdodo.R;

public class EditTextPopup extends PopupWindow {
	private View contentView;
	private Button okButton;
	private Button cancelButton;
	private EditText editText;
	
	

	public EditText getEditText() {
		return editText;
	}

	
	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	public EditTextPopup(Activity context, OnClickListener clickListener,
			String tips) {

		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.editpopup, null);

		okButton = (Button) contentView.findViewById(R.id.edit_ok);

		cancelButton = (Button) contentView.findViewById(R.id.cancel);
		this.editText = (EditText) contentView.findViewById(R.id.editText);

		// Ok does not dismiss, so the listener has to close the popup once it has read the text.
		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(new EditDismissListener(this));

		this.setContentView(contentView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		// The window must be focusable for the EditText to take focus and receive soft keyboard
		// input; without it typing would not reach the field.
		this.setFocusable(true);
		this.setAnimationStyle(R.style.mypopupwindow_anim_style);
		this.setBackgroundDrawable(new ColorDrawable(0xB0000000));

		contentView.setOnTouchListener(new EditTouchListener(this));
	}
}
