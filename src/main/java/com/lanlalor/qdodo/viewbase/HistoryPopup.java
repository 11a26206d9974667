package com.lanlalor.qdodo.viewbase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.lanlalor.qdodo.R;

/**
 * Drop-down choice of locate mode A or B; both buttons go to the caller's listener. A touch
 * outside closes it.
 */
public class HistoryPopup extends PopupWindow {

	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	public HistoryPopup(Activity context, OnClickListener clickListener) {
		super(context);
		View contentView = LayoutInflater.from(context).inflate(R.layout.historypopup, null);
		contentView.findViewById(R.id.map_mode_history_A_button_pressed).setOnClickListener(clickListener);
		contentView.findViewById(R.id.map_mode_history_B_button_pressed).setOnClickListener(clickListener);
		this.setContentView(contentView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
	}
}
