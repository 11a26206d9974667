/*
 * Full-screen two-button popup whose buttons both report to the caller's listener and which does
 * not dismiss itself; key and touch listeners on its content view keep input from leaking past it.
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

import com.lanlalor.qdodo.R;

public class BackKeyPopup extends PopupWindow {

	private View contentView;
	private Button leftButton;
	private Button rightButton;

	@SuppressLint("InflateParams")
	public BackKeyPopup(Context context, OnClickListener onClickListener) {

		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.backkeypopup, null);

		leftButton = (Button) contentView.findViewById(R.id.leftButton);
		rightButton = (Button) contentView.findViewById(R.id.rightButton);

		leftButton.setOnClickListener(onClickListener);
		rightButton.setOnClickListener(onClickListener);

		setContentView(contentView);
		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);

		// A View's OnKeyListener only receives keys while the view has focus, so the content view
		// is made focusable, also in touch mode, for BackKeyListener to see them.
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);
		this.setAnimationStyle(R.style.mypopupwindow_anim_style);
		this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
		// 按键与触摸事件
		contentView.setOnKeyListener(new BackKeyListener(this));
		contentView.setOnTouchListener(new BackKeyTouchListener(this));
	}

}
