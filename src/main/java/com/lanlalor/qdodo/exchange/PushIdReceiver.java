/*
 * Receives the push-id broadcast for the owning service and stores its userId and channelId extras
 * in the app preferences. It then asks the service to upload them, at most once per service
 * instance, guarded by the service's idUploaded flag. The four connectivity actions are also
 * delivered here but only reset the hidden progress model.
 */
package com.lanlalor.qdodo.exchange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.solsalio.android.engine.ExchangeProxy;
import com.lanlalor.qdodo.QdodoApplication;

class PushIdReceiver extends BroadcastReceiver {

	final UpLoadBaiduService service;

	PushIdReceiver(UpLoadBaiduService service) {
		this.service = service;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		String action = intent.getAction();
		System.out.println("----------断网了啊");
		ExchangeProxy.setApplicationDefaultProgressModel(new ProgressDialogModel());
		ExchangeProxy.setProgressModelVisible(false);

		// The connectivity branches are empty; only the push-id action does further work.
		if ("ACTION_2G_NETWORK".equals(action)) {
		} else if ("ACTION_3G_NETWORK".equals(action)) {
		} else if ("ACTION_WIFI_NETWORK".equals(action)) {
		} else if ("ACTION_NO_NETWORK".equals(action)) {
		}else if(action.equals("com.lanlalor.qdodo.baidu.push.id")){
			Log.e("", "------------------------------------------");
			if (!service.idUploaded) {   //只发送一次用户信息
				String userId = intent.getStringExtra("userId");
				String channelId = intent.getStringExtra("channelId");
				//保存Id
				SharedPreferences.Editor editor = QdodoApplication.preferences.edit();
		    	editor.putString("userId",userId);    
		    	editor.putString("channelId",channelId);    
		    	// commit writes synchronously, so uploadUcid below reads the new ids from
		    	// preferences.
		    	editor.commit();    
		    	Log.e("", "-------推送------userId-"+QdodoApplication.preferences.getString("userId", null)+"===channelId==="+QdodoApplication.preferences.getString("channelId", null));
				// 发送给服务器
		    	service.uploadUcid();
		    	// The flag is set once the upload has been started, whether or not the server
		    	// later accepts it.
		    	service.idUploaded = true;
			}
		}
	}
}
