/*
 * Builds a new loading Dialog on each call from the loader layout with msg shown in its text view;
 * the caller has to show it and dismiss it.
 */
package com.lanlalor.qdodo.viewbase;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlalor.qdodo.R;

/**
 * 等待对话框工厂类
 */
public class LoadingDialogFactory {

	public static Dialog createLoadingDialog(Context context, String msg) {

		System.out.println("context----------->"+context);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loader, null);
		TextView msgView = (TextView) v.findViewById(R.id.M);
		msgView.setText(msg);
		// 等待对话框
		Dialog lrDialog = new Dialog(context,
				R.style.DialogLoader_Translucent_NoTitle);
		lrDialog.setContentView(v);
		// Cancelable, so the back key closes the dialog.
		lrDialog.setCancelable(true);
		return lrDialog;
	}
}
