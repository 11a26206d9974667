/*
 * Once per second, while the activity's countdownSeconds is positive, decrements it and posts an
 * empty message with what 0 to its uploadHandler.
 */
package com.lanlalor.qdodo.activity.login;

class CountdownThread extends Thread {
	final RegisterActivity activity;
	/**
	 * Volatile, so a write from another thread is seen by the loop in run.
	 */
	volatile boolean stopped = false;
	 
	CountdownThread(RegisterActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		super.run();
		while (!stopped) {
			try {
				while (activity.countdownSeconds > 0) {
					Thread.sleep(1000);
					activity.countdownSeconds--;
					activity.uploadHandler.sendEmptyMessage(0);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
