/*
 * Maps the code from NetWorkUtils.getConnectedType to one of five action strings and stores it in
 * the static NETWORK_STATE that other classes read. On each received broadcast it also sends the
 * matching action, so receivers registered for it hear of the change. Codes 1, 2, 3, 4 and -1 mean
 * 2G, 3G, Wi-Fi, 4G and no network, and any other value resets the state to empty.
 */
package com.teltetra.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teltetra.common.utils.NetWorkUtils;
import com.teltetra.utils.LogUtil;

public class NetworkBroadcastReceiver extends BroadcastReceiver {
	private final String TAG = "NetworkBroadcastReceiver";
	public static final String ACTION_NO_NETWORK = "ACTION_NO_NETWORK";
	public static final String ACTION_2G_NETWORK = "ACTION_2G_NETWORK";
	public static final String ACTION_3G_NETWORK = "ACTION_3G_NETWORK";
	public static final String ACTION_4G_NETWORK = "ACTION_4G_NETWORK";
	public static final String ACTION_WIFI_NETWORK = "ACTION_WIFI_NETWORK";
	/**
	 * Stays empty until initNetStatus or onReceive runs; ExchangeBase only compares it with
	 * ACTION_NO_NETWORK, so an empty value lets requests go ahead.
	 */
	public static String NETWORK_STATE = "";

	/**
	 * 初始化当前网络状态
	 */
	public static void initNetStatus(Context context) {
		int connectType = NetWorkUtils.getConnectedType(context);
		if (connectType == 1) {
			NETWORK_STATE = ACTION_2G_NETWORK;
		} else {
			if (connectType == 2) {
				NETWORK_STATE = ACTION_3G_NETWORK;
			} else {
				if (connectType == 3) {
					NETWORK_STATE = ACTION_WIFI_NETWORK;
				} else {
					if (connectType == 4) {
						NETWORK_STATE = ACTION_4G_NETWORK;
					} else if (connectType == -1) {
						NETWORK_STATE = ACTION_NO_NETWORK;
					} else {
						NETWORK_STATE = "";
					}
				}
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int connectType = NetWorkUtils.getConnectedType(context);
		if (connectType == 1) {
			LogUtil.d(TAG, "当前网络为2G");
			NETWORK_STATE = ACTION_2G_NETWORK;
			context.sendBroadcast(new Intent(ACTION_2G_NETWORK));
		} else if (connectType == 2) {
			LogUtil.d(TAG, "当前网络为3G");
			NETWORK_STATE = ACTION_3G_NETWORK;
			context.sendBroadcast(new Intent(ACTION_3G_NETWORK));
		} else if (connectType == 3) {
			LogUtil.d(TAG, "当前网络为WIFI");
			NETWORK_STATE = ACTION_WIFI_NETWORK;
			context.sendBroadcast(new Intent(ACTION_WIFI_NETWORK));
		} else if (connectType == 4) {
			LogUtil.d(TAG, "当前网络为4G");
			NETWORK_STATE = ACTION_4G_NETWORK;
			context.sendBroadcast(new Intent(ACTION_4G_NETWORK));
		} else if (connectType == -1) {
			LogUtil.d(TAG, "当前网络已中断");
			NETWORK_STATE = ACTION_NO_NETWORK;
			context.sendBroadcast(new Intent(ACTION_NO_NETWORK));
		} else {
			// An unknown code sends no broadcast and only resets the shared state.
			NETWORK_STATE = "";
			LogUtil.d(TAG, "未知网络状态");
		}
	}

}
