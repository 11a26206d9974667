package com.lanlalor.qdodo.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lanlalor.qdodo.QdodoApplication;
import com.lanlalor.qdodo.viewbase.LoadingDialogFactory;
import com.teltetra.common.utils.NetWorkUtils;
import com.teltetra.common.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

/**
 * 版本更新：提示，下载新的安装包，交给安装程序
 */
public class UpdateManager {

	private final Context context;
	private final String currentVersion;
	private String downloadUrl;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public UpdateManager(Context context, String currentVersion) {
		this.context = context;
		this.currentVersion = currentVersion;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void checkUpdate() {
		new AlertDialog.Builder(context).setTitle("软件更新")
				.setMessage("当前版本v" + currentVersion + "，发现新版本，是否下载更新？")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						download();
					}
				}).setNegativeButton("以后再说", null).show();
	}

	private void download() {
		final Dialog progress = LoadingDialogFactory.createLoadingDialog(context, "正在下载新版本...");
		progress.show();
		final File apk = new File(QdodoApplication.getImageDir(2),
				downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1));
		new Thread() {
			public void run() {
				boolean done = false;
				try {
					done = NetWorkUtils.downFile(downloadUrl, apk.getParent(), apk.getName());
				} catch (IOException e) {
					e.printStackTrace();
				}
				final boolean downloaded = done;
				handler.post(new Runnable() {
					public void run() {
						progress.dismiss();
						if (downloaded) {
							install(apk);
						} else {
							ToastUtils.showTextToast(context, "下载失败");
						}
					}
				});
			}
		}.start();
	}

	private void install(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
