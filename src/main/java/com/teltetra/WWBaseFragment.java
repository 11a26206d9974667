package com.teltetra;

import android.support.v4.app.Fragment;

import com.teltetra.exchange.ExchangeBase;
import com.teltetra.exchange.ExchangeBean;
import com.teltetra.exchange.IExchangeListener;
import com.teltetra.utils.LogUtil;

/**
 * Base fragment that sends its requests through its own ExchangeBase and listens to their steps.
 */
public class WWBaseFragment extends Fragment implements IExchangeListener {
	private final String TAG = "WWBaseFragment";
	protected ExchangeBase exchangeBase = new ExchangeBase();

	@Override
	public void beforeThreadRun() {
		LogUtil.d(TAG, "请求开始：" + getClass().getSimpleName());
	}

	@Override
	public void onCancelLoad(String action) {
		LogUtil.d(TAG, "请求已取消：" + action);
	}

	/** Runs on the worker thread. */
	@Override
	public void onParseDataRun(ExchangeBean bean) {
		LogUtil.d(TAG, "返回内容：" + bean.getCallBackContent());
	}

	@Override
	public void onAfterUIRun(ExchangeBean bean) {
		LogUtil.d(TAG, "请求结束：" + bean.getAction() + "，状态：" + bean.getState());
	}
}
