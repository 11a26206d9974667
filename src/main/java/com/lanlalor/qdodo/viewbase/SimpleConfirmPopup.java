/*
 * Full-screen confirm popup whose ok button reports to the caller's listener; cancel and touches
 * on the content view get listeners built around this popup, and ok itself does not dismiss.
 */
package com.lanlalor.qdodo.viewbase;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lanlalor.qdodo.R;

public class SimpleConfirmPopup extends PopupWindow {
	private View contentView;

	private Button okButton;

	private Button cancelButton;

	public SimpleConfirmPopup(Activity context, OnClickListener clickListener) {

		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so width and height come from the setWidth and setHeight calls.
		contentView = inflater.inflate(R.layout.simpleconfirmpopup, null);

		okButton = (Button) contentView.findViewById(R.id.ok);

		cancelButton = (Button) contentView.findViewById(R.id.cancel);

		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(new SimpleConfirmDismissListener(this));

		this.setContentView(contentView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		// Focusable so the window takes key focus while shown, letting the back key reach
		// PopupWindow's own handling.
		this.setFocusable(true);
		this.setAnimationStyle(R.style.mypopupwindow_anim_style);
		this.setBackgroundDrawable(new ColorDrawable(0xB0000000));

		contentView.setOnTouchListener(new SimpleConfirmTouchListener(this));
	}

}
