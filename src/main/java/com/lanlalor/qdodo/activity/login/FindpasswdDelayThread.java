/*
 * Waits two seconds on its own thread, then sends empty message 6 to the activity's handler; if it
 * is interrupted during the sleep, no message is sent.
 */
package com.lanlalor.qdodo.activity.login;

class FindpasswdDelayThread extends Thread {
	final FindpasswdActivity findpasswdActivity;
	FindpasswdDelayThread(FindpasswdActivity findpasswdActivity) {
		this.findpasswdActivity = findpasswdActivity;
	}
	@Override
	public void run() {
		try {
			sleep(2000);
			findpasswdActivity.handler.sendEmptyMessage(6);
		} catch(InterruptedException ie) {
			ie.printStackTrace();
		}
	}
}
