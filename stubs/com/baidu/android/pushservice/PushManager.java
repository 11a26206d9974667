// Stand-in for Baidu's push client (com.baidu.android.pushservice.PushManager), a push service that can't be
// reached here. startWork binds as the service would: it makes a user id and a channel id for this app and
// hands the bind result to the app, after the call returns, as the broadcast com.lanlalor.qdodo.baidu.push.id
// with the extras userId and channelId (the action and extras the app's PushIdReceiver reads).
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public class PushManager {

	/** loginType 0: bind with the API key apiKey. */
	public static void startWork(final Context context, int loginType, String apiKey) {
		Random random = new Random();
		final String userId = String.valueOf(Math.abs(random.nextLong() % 1000000000000000000L));
		final String channelId = String.valueOf(Math.abs(random.nextLong() % 10000000000000000L));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent("com.lanlalor.qdodo.baidu.push.id");
				intent.setPackage(context.getPackageName());
				intent.putExtra("userId", userId);
				intent.putExtra("channelId", channelId);
				context.sendStickyBroadcast(intent);
			}
		});
	}
}
