package com.lanlalor.qdodo.viewbase;

import android.app.Activity;
import android.os.Handler;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.lanlalor.qdodo.R;

/**
 * Input of a new phone number and its verification code. Send (verification_send) and confirm
 * (phone_confirm_button) go to the caller's listener. While a countdown runs the send button
 * shows the seconds left and cannot be pressed.
 */
public class PhonePopup extends CustomPopup {
	private EditText phoneEdit;
	private EditText codeEdit;
	Button sendButton;
	int countdown;
	final Handler handler = new Handler();
	private final Runnable tick = new PhoneCountdownTick(this);

	public PhonePopup(Activity context, OnClickListener clickListener, String tips) {
		super(context, R.layout.phonepopup);
		phoneEdit = (EditText) contentView.findViewById(R.id.phone_edit);
		codeEdit = (EditText) contentView.findViewById(R.id.code_edit);
		sendButton = (Button) contentView.findViewById(R.id.verification_send);
		sendButton.setOnClickListener(clickListener);
		bind(R.id.phone_confirm_button, clickListener);
		bind(R.id.cancel, new CustomPopupDismissListener(this));
	}

	public EditText getPhoneEdit() {
		return phoneEdit;
	}

	public EditText getCodeEdit() {
		return codeEdit;
	}

	public void setCountdown(int seconds) {
		countdown = seconds;
	}

	/**
	 * Counts the set seconds down, one a second; at 0 the button is reset.
	 */
	public void startCountdown() {
		handler.removeCallbacks(tick);
		tick.run();
	}

	/**
	 * Stops the countdown and lets the code be sent again.
	 */
	public void resetCountdown() {
		handler.removeCallbacks(tick);
		sendButton.setText("重新发送");
		sendButton.setEnabled(true);
	}
}
