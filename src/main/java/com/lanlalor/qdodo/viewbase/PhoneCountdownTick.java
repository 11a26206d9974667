package com.lanlalor.qdodo.viewbase;

/**
 * One second of PhonePopup's countdown: shows the seconds left and comes back a second later, or
 * resets the send button at 0.
 */
class PhoneCountdownTick implements Runnable {
	final PhonePopup popup;

	PhoneCountdownTick(PhonePopup popup) {
		this.popup = popup;
	}

	@Override
	public void run() {
		if (popup.countdown > 0) {
			popup.sendButton.setEnabled(false);
			popup.sendButton.setText("倒计时" + popup.countdown + "秒");
			popup.countdown--;
			popup.handler.postDelayed(this, 1000);
		} else {
			popup.resetCountdown();
		}
	}
}
