/*
 * Full-screen popup holding four stepper buttons, ok and cancel, plus three text views that the
 * caller fills in. The constructor routes all six buttons to the one listener it is given, so that
 * listener must tell them apart by view id and decide itself when to dismiss; no button here
 * closes the popup. Getters hand out the buttons and text views so the caller can wire values to
 * them.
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
import android.widget.TextView;

import com.lanlalor.qdodo.R;

public class ActionMenuPopup extends PopupWindow {
	private View contentView;
	private Button okButton;
	private Button cancelButton;
	private Button itemOneButton;
	private Button itemTwoButton;
	private Button itemThreeButton;
	private Button itemFourButton;
	private TextView itemOneText;
	private TextView itemThreeText;
	private TextView itemFourText;

	/**
	 * The four button getters map item four to times plus, item one to interval minus, item two to
	 * interval plus and item three to times minus.
	 */
	public Button getTimesPlusButton() {
		return itemFourButton;
	}

	public Button getIntervalMinusButton() {
		return itemOneButton;
	}

	public Button getIntervalPlusButton() {
		return itemTwoButton;
	}

	public Button getTimesMinusButton() {
		return itemThreeButton;
	}

	public ActionMenuPopup(Activity context, OnClickListener clickListener) {

		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.actionmenupopup, null);

		itemOneButton = (Button) contentView.findViewById(R.id.item_one_Bt);
		itemTwoButton = (Button) contentView.findViewById(R.id.item_two_Bt);
		itemThreeButton = (Button) contentView.findViewById(R.id.item_three_Bt);
		itemFourButton = (Button) contentView.findViewById(R.id.item_four_Bt);
		cancelButton = (Button) contentView.findViewById(R.id.cancel);
		okButton = (Button) contentView.findViewById(R.id.ok);

		itemThreeText = (TextView) contentView.findViewById(R.id.item_three_Text);
		itemOneText = (TextView) contentView.findViewById(R.id.item_one_Text);
		itemFourText = (TextView) contentView.findViewById(R.id.item_four_Text);

		okButton.setOnClickListener(clickListener);

		itemOneButton.setOnClickListener(clickListener);
		itemTwoButton.setOnClickListener(clickListener);
		itemThreeButton.setOnClickListener(clickListener);
		itemFourButton.setOnClickListener(clickListener);

		cancelButton.setOnClickListener(clickListener);

		this.setContentView(contentView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0xB0000000));

		// Returning true from ActionMenuTouchListener swallows touches on the content view's free
		// area, so tapping around the menu neither closes it nor reaches the activity below.
		contentView.setOnTouchListener(new ActionMenuTouchListener(this));
	}

	public TextView getIntervalText() {
		return itemOneText;
	}

	public TextView getTotalTimeText() {
		return itemFourText;
	}

	public TextView getTimesText() {
		return itemThreeText;
	}
}
