/*
 * Full-screen confirm popup: ok goes to the caller's listener, while cancel and any touch on the
 * content view's free area dismiss it through ConfirmDismissListener and
 * ConfirmTouchDismissListener.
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
import android.widget.PopupWindow;

import com.lanlalor.qdodo.R;

public class ConfirmCancelPopup extends PopupWindow {
	private View contentView;
	private Button okButton;
	private Button cancelButton;

	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	public ConfirmCancelPopup(Activity context, OnClickListener clickListener, String tips) {

		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent means the layout root's own layout params are ignored,
		// which the InflateParams suppression acknowledges; the size comes from setWidth and
		// setHeight below.
		contentView = inflater.inflate(R.layout.confirmcancelpopup, null);

		okButton = (Button) contentView.findViewById(R.id.ok);

		cancelButton = (Button) contentView.findViewById(R.id.cancel);

		// The ok path does not dismiss; the caller's listener must call dismiss itself if the
		// popup should close after confirming.
		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(new ConfirmDismissListener(this));

		this.setContentView(contentView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.mypopupwindow_anim_style);
		this.setBackgroundDrawable(new ColorDrawable(0xB0000000));

		contentView.setOnTouchListener(new ConfirmTouchDismissListener(this));
	}
}
