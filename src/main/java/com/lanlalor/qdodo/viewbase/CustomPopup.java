package com.lanlalor.qdodo.viewbase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.lanlalor.qdodo.R;

/**
 * Full-screen dimmed popup over a layout, the frame of the pickers and inputs in this package.
 * Root touches are consumed, so only the layout's buttons act.
 */
public class CustomPopup extends PopupWindow {
	View contentView;

	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	public CustomPopup(Context context, int layoutId) {
		super(context);
		contentView = LayoutInflater.from(context).inflate(layoutId, null);
		this.setContentView(contentView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.mypopupwindow_anim_style);
		this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
		contentView.setOnTouchListener(new CustomPopupTouchListener(this));
	}

	/**
	 * Sends a click on the view with this id to listener.
	 */
	final void bind(int id, View.OnClickListener listener) {
		contentView.findViewById(id).setOnClickListener(listener);
	}
}
