/*
 * Stands in for the AMap SDK's Inputtips. There is no gazetteer: the only tip for the words typed is those words
 * (none for empty input), delivered to the listener on the main thread with code 0.
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
	private final Handler handler;
	private final InputtipsListener listener;

	public interface InputtipsListener {
		void onGetInputtips(List<Tip> tips, int rCode);
	}

	public Inputtips(Context context, InputtipsListener listener) {
		handler = new Handler(context.getMainLooper());
		this.listener = listener;
	}

	public void requestInputtips(String keyword, String city) throws AMapException {
		final List<Tip> tips = new ArrayList<Tip>();
		if (keyword.trim().length() > 0) {
			tips.add(new Tip(keyword.trim()));
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetInputtips(tips, 0);
			}
		});
	}
}
