/*
 * Shows and hides a single loading dialog for exchange requests. The dialog is created lazily on
 * show and discarded on dismiss, so the next show builds a fresh one.
 */
package com.lanlalor.qdodo.exchange;

import android.app.Dialog;
import android.content.Context;

import com.solsalio.android.engine.IProgressModel;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.viewbase.LoadingDialogFactory;

/**
 * 网络请求进度显示框
 */
public class ProgressDialogModel implements IProgressModel {
	private Dialog dialog;
	/**
	 * Changed only by show and dismiss here, so a dismissal made through the dialog itself leaves
	 * it true.
	 */
	private boolean showing = false;
	ProgressDismissCallback listener;
	public boolean isShowing() {
		return this.showing;
	}

	/* (non-Javadoc)
	 * @see com.solsalio.android.engine.IProgressModel#dismiss()
	 */
	@Override
	public void dismiss() {
		if (dialog!=null) {
			dialog.dismiss();
			this.showing = false;
		}
		dialog = null;
	}

	/* (non-Javadoc)
	 * @see com.solsalio.android.engine.IProgressModel#setProgress(int)
	 */
	@Override
	public void setProgress(int progress) {
	}

	/* (non-Javadoc)
	 * @see com.solsalio.android.engine.IProgressModel#show(android.content.Context, java.lang.String)
	 */
	@Override
	public void show(Context context, String message) {
		// An existing dialog is reused as is, so a new message or context has no effect until
		// dismiss clears it; a null message uses the default loading text.
		if (dialog == null) {
			if(message == null){
				dialog = LoadingDialogFactory.createLoadingDialog(context,"正在加载,请稍等...");
			}else
			dialog = LoadingDialogFactory.createLoadingDialog(context,message);
			// Dismissals reach the listener field through ProgressDismissListener.
			dialog.setOnDismissListener(new ProgressDismissListener(this));
			dialog.getWindow().setWindowAnimations(R.style.myDialogAnimation);
		}
		if (dialog!=null) {
			dialog.show();
			this.showing = true;
		}
	}
}
