// Stand-in for ShareSDK's Platform (third-party sign-in service: QQ, Sina Weibo). No sign-in service can be
// reached here, so authorize() fails through the listener's onError, as it does on a device without one,
// unless a test has set a user for the platform with setUser(); then it completes with that user.
// Like the service, it answers on a worker thread.
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {
	private static final int ACTION_AUTHORIZING = 1;
	private static final HashMap<String, PlatformDb> users = new HashMap<String, PlatformDb>();
	private PlatformActionListener listener;
	private PlatformDb db;

	public abstract String getName();

	/** Signs a user in to the platform named name (QQ.NAME, SinaWeibo.NAME); null signs it out. */
	public static synchronized void setUser(String name, PlatformDb user) {
		users.put(name, user);
	}

	private static synchronized PlatformDb getUser(String name) {
		return users.get(name);
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void authorize() {
		new Thread() {
			@Override
			public void run() {
				PlatformDb user = getUser(Platform.this.getName());
				if (user == null) {
					listener.onError(Platform.this, ACTION_AUTHORIZING,
							new IllegalStateException(Platform.this.getName() + ": no sign-in service"));
				} else {
					db = user;
					listener.onComplete(Platform.this, ACTION_AUTHORIZING, new HashMap<String, Object>());
				}
			}
		}.start();
	}
}
