package com.lanlalor.qdodo;

import android.app.Application;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.teltetra.broadcast.NetworkBroadcastReceiver;
import com.lanlalor.qdodo.data.DatabaseDao;

import java.io.File;

/**
 * Holds the app's preferences, keeps NetworkBroadcastReceiver.NETWORK_STATE following the connection and, on the
 * first start, copies the database from the assets.
 */
public class QdodoApplication extends Application {
	public static SharedPreferences preferences;
	private static QdodoApplication instance;

	public static QdodoApplication getInstance() {
		return instance;
	}

	/** The folder (ending in "/") where images of the given kind are saved. */
	public static String getImageDir(int type) {
		File dir = new File(instance.getCacheDir(), "images" + type);
		dir.mkdirs();
		return dir.getPath() + "/";
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		preferences = getSharedPreferences("qdodo", MODE_PRIVATE);
		DatabaseDao.dbPath = getDatabasePath("qdodo.db").getPath();
		if (!new File(DatabaseDao.dbPath).exists()) {
			new DatabaseInitThread(this).start();
		}
		NetworkBroadcastReceiver.initNetStatus(this);
		registerReceiver(new NetworkBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}
}
