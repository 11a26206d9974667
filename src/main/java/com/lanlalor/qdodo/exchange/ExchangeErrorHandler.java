/*
 * Forwards exchange errors to the Handler given through setHandler as a Message whose what is the
 * error code and obj the error text. If no handler was set, the error is dropped.
 */
package com.lanlalor.qdodo.exchange;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solsalio.android.engine.IErrorHandle;
import com.juts.framework.vo.OVO;

public class ExchangeErrorHandler implements IErrorHandle {

	private Handler handler;
	private Context context;

	public void setHandler(Handler handler) {
		this.handler = handler;
	}


	@Override
	public void handle(Context context, OVO ovo) {
		this.context = context;
		if (handler!=null) {
			Message message = new Message();
			message.what = ovo.iCode;
			message.obj = ovo.sMsg;
			handler.sendMessage(message);
		}
	}
}
