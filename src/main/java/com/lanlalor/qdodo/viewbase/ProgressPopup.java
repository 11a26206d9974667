/*
 * Full-screen popup with a progress bar the caller drives through getProgressBar and a confirm
 * button reported to the caller's listener; nothing here dismisses it.
 */
package com.lanlalor.qdodo.viewbase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.lanlalor.qdodo.R;

public class ProgressPopup extends PopupWindow {
	private View contentView;
	private ProgressBar progressBar;
	private Button confirmButton;

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	@SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
	public ProgressPopup(Context context, OnClickListener clickListener) {

		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.progressbar, null);

		confirmButton = (Button) contentView.findViewById(R.id.confirm);
		progressBar = (ProgressBar) contentView.findViewById(R.id.progress);

		confirmButton.setOnClickListener(clickListener);

		setFocusable(true);
		setAnimationStyle(R.style.mypopupwindow_anim_style);
		// It allows outside touches and sets no touch listener on its content view, so touches on
		// the free area are not consumed by this class.
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0xB0000000));
		setContentView(contentView);
		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
		contentView.setFocusableInTouchMode(true);
	}
}
