/*
 * Calls RegisterActivity.uploadRegisterForm on a new thread, off the thread that starts it.
 */
package com.lanlalor.qdodo.activity.login;

class CodeRequestThread extends Thread {
	final RegisterActivity activity;
	
	CodeRequestThread(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.uploadRegisterForm();
	}

}
