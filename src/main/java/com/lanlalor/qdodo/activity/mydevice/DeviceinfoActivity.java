/*
 * Shows one device passed in the "device" extra. It displays the photo path stored locally for the
 * current member, the serial, the alias, the remaining time, the percent value, and five
 * notification toggles kept per device in shared preferences. The toggles are packed into a
 * five-character code of '0' and '1' in checkbox order. saveSettings sends that code as "setUnit".
 * On success, callbackByExchange stores each character in preferences. On failure, it restores the
 * checkboxes from the last accepted code. editAlias sends "editUnit" and, on success, updates the
 * alias view and the device. Photo results save their path per member and device. The back key
 * returns the device as result code 2.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.teltetra.common.utils.ImageUtils;
import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.BaseActivity;
import com.lanlalor.qdodo.QdodoApplication;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.model.Playlist;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.util.StorageUtils;
import com.lanlalor.qdodo.viewbase.AliasDialog;
import com.lanlalor.qdodo.viewbase.RoundImageView;
import com.lanlalor.qdodo.viewbase.PhotoPickPopup;

import java.io.File;

public class DeviceinfoActivity extends BaseActivity {

	/**
	 * Read by request-code 3 results as the camera's output file, so it must be set before that
	 * result arrives.
	 */
	File photoFile;
	private String imagePath;

	PhotoPickPopup popupWindow;

	private ImageButton backButton, editButton;

	private RoundImageView photoView;

	TextView aliasView;

	private TextView titleView, nameView, runtimeView, percentView;

	private ImageView signalIconView, statusIconView;

	private ProgressBar progressBar;

	private RelativeLayout photoLayout, aliasLayout, settingsLayout;

	private static final String NO_VALUE = null;
	/**
	 * The field order matches checkBoxes indices 0 to 4. The defaults "0","1","1","1","0" give the
	 * code "01110".
	 */
	private String settingsCode, savedSettingsCode, trecallNote = "0",
			openNote = "0", closeNote = "1", lowElectric = "1", unusualNote = "1";

	/**
	 * checkBoxes[i] and settingsChars[i] always refer to the same setting.
	 */
	CheckBox[] checkBoxes = new CheckBox[5];
	private char[] settingsChars = new char[5];

	AliasDialog aliasDialog;
	Playlist device;
	/**
	 * Set false only while callbackByExchange restores the checkboxes after a rejected save, and
	 * true again afterward.
	 */
	boolean listening = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_deviceinfo);
		initViews();

		titleView.setText("设备详情");
		editButton.setVisibility(View.GONE);
		// The extra must be present, because getUid is called on it immediately below.
		device = (Playlist) getIntent().getSerializableExtra("device");

		imagePath = DatabaseDao.queryDevicePath(LoginSession.getInstance()
				.getMno(), device.getUid());

		if (!StringUtil.isNull(imagePath)) {
			photoView.setImageBitmap(ImageUtils.getImageThumbnail(imagePath,
					400, 400));
		}

		nameView.setText(device.getSn());
		aliasView.setText(device.getName());

		// The no-data marker is shown as is. Any other value gets the hours suffix, so "12" shows
		// as "12小时". A missing value shows "0小时".
		if (!StringUtil.isNull(device.getRemainingTime())) {
			if (device.getRemainingTime().equals("没有数据")) {
				runtimeView.setText(device.getRemainingTime());
			} else {
				runtimeView.setText(device.getRemainingTime() + "小时");
			}
		} else {
			runtimeView.setText("0小时");
		}
		// Anything else must parse as an int. For example, "75" sets progress 7 by integer
		// division and shows "75%". A non-numeric value other than the marker throws
		// NumberFormatException.
		if (StringUtil.isNull(device.getDiff())
				|| device.getDiff().equals("没有数据")) {
			percentView.setText("0%");
		} else {
			progressBar.setProgress(Integer.parseInt(device.getDiff()) / 10);
			percentView.setText(device.getDiff() + "%");
		}

		// Keys are the device uid plus a suffix. The defaults match the field initializers, so a
		// device with nothing stored gets "01110".
		trecallNote = QdodoApplication.preferences.getString(
				device.getUid() + "_trecall_note", "0");
		unusualNote = QdodoApplication.preferences.getString(
				device.getUid() + "_unusual", "1");
		lowElectric = QdodoApplication.preferences.getString(
				device.getUid() + "_low_electric", "1");
		closeNote = QdodoApplication.preferences.getString(device.getUid()
				+ "_close_note", "1");
		openNote = QdodoApplication.preferences.getString(device.getUid()
				+ "_open_note", "0");
		settingsCode = trecallNote + unusualNote + lowElectric + closeNote
				+ openNote;
		// savedSettingsCode holds the last code the server accepted, and it is used to roll back a
		// rejected save.
		savedSettingsCode = settingsCode;
		settingsChars = settingsCode.toCharArray();

		// These setChecked calls run before the check listeners are attached below, so loading the
		// stored state triggers no listener.
		char[] temp = settingsCode.toCharArray();
		for (int i = 0; i < temp.length; i++) {
			if (String.valueOf(temp[i]).equals("1")) {
				checkBoxes[i].setChecked(true);
			} else
				checkBoxes[i].setChecked(false);
		}

		// The photo popup gets its own click listener.
		popupWindow = new PhotoPickPopup(this, new DeviceInfoClickListener(
				this));
		photoView.setOnClickListener(new DeviceInfoClickListener(this));
		photoLayout.setOnClickListener(new DeviceInfoClickListener(this));
		aliasLayout.setOnClickListener(new DeviceInfoClickListener(this));
		settingsLayout.setOnClickListener(new DeviceInfoClickListener(this));
		backButton.setOnClickListener(new DeviceInfoClickListener(this));
		findViewById(R.id.device_set_strange).setOnClickListener(new DeviceInfoClickListener(this));

		for (int i = 0; i < checkBoxes.length; i++) {
			// The tag carries the checkbox's index into settingsChars.
			checkBoxes[i].setTag(i);
			checkBoxes[i].setOnCheckedChangeListener(new DeviceInfoCheckListener(
					this));
		}

		aliasDialog = new AliasDialog(this, new DeviceInfoClickListener(this),
				NO_VALUE);
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.base_header_title);
		nameView = (TextView) findViewById(R.id.di_device_name);
		runtimeView = (TextView) findViewById(R.id.di_device_run_time);
		aliasView = (TextView) findViewById(R.id.di_device_alias);
		percentView = (TextView) findViewById(R.id.di_device_percent);
		progressBar = (ProgressBar) findViewById(R.id.di_progress_bar_time);
		editButton = (ImageButton) findViewById(R.id.base_header_right);
		backButton = (ImageButton) findViewById(R.id.base_header_action);
		photoView = (RoundImageView) findViewById(R.id.iv_device_photo);
		statusIconView = (ImageView) findViewById(R.id.di_device_status_icon);
		signalIconView = (ImageView) findViewById(R.id.di_device_signal_icon);
		checkBoxes[0] = (CheckBox) findViewById(R.id.di_cb_trecall_notification);
		checkBoxes[1] = (CheckBox) findViewById(R.id.di_cb_abnormal_notification);
		checkBoxes[2] = (CheckBox) findViewById(R.id.di_cb_battery_notification);
		checkBoxes[3] = (CheckBox) findViewById(R.id.di_cb_notify_door_close);
		checkBoxes[4] = (CheckBox) findViewById(R.id.di_cb_notify_door_open);

		photoLayout = (RelativeLayout) findViewById(R.id.layout_photo);
		aliasLayout = (RelativeLayout) findViewById(R.id.layout_alias);
		settingsLayout = (RelativeLayout) findViewById(R.id.layout_settings);
	}

	/**
	 * An empty alias only shows a toast. Otherwise a progress dialog is shown, handler is
	 * registered for errors, and an "editUnit" request with UID, action and ALIAS is sent. The
	 * reply comes back through callbackByExchange.
	 */
	final void editAlias(String action) {
		String alias = aliasDialog.getInputView().getText().toString();
		if (StringUtil.isNull(alias)) {
			ToastUtils.showTextToast(this, "请输入名字");

		} else {
			showDialog(NO_VALUE);
			setErrorHandler(handler);
			Uoi uoi;
			try {
				uoi = new Uoi("editUnit");
				uoi.set("UID", device.getUid());
				uoi.set("action", action);
				uoi.set("ALIAS", alias);

				sendExchange(this, uoi);
			} catch (Exception e) {

				e.printStackTrace();
			}

		}
	}

	final void saveSettings() {
		// Rebuilds the code from the current checkbox states. For example, only boxes 0 and 2
		// checked gives "10100".
		for (int i = 0; i < checkBoxes.length; i++) {
			if (checkBoxes[i].isChecked()) {
				settingsChars[i] = "1".charAt(0);
			} else {
				settingsChars[i] = "0".charAt(0);
			}
		}

		settingsCode = "";
		for (int i = 0; i < settingsChars.length; i++) {
			settingsCode += settingsChars[i];
		}
		// savedSettingsCode is not touched here. It changes only when callbackByExchange sees MSG
		// "1" for setUnit.
		showDialog(NO_VALUE);
		setErrorHandler(handler);
		Uoi uoi;
		try {
			uoi = new Uoi("setUnit");
			uoi.set("UID", device.getUid());
			uoi.set("st", settingsCode);

			sendExchange(this, uoi);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * 接口返回
	 * @param uoi 输入参数
	 * @param uoo 输出参数
	 */

	@Override
	public void callbackByExchange(Uoi uoi, Uoo uoo) {

		System.out.println("=====uoo========>>" + uoo.oForm.toString());
		try {
			// A reply is handled only when iCode is positive. Otherwise it falls through to
			// dismissDialog with no toast.
			if (uoo.iCode > 0) {
				if (uoi.sService.equals("getBoxes")) {

					String result = uoo.getString("MSG");
					if (!result.equals("1")) {

						ToastUtils.showTextToast(this, result);
					}
					dismissDialog();
				}

				else if (uoi.sService.equals("editUnit")) {
					// The alias dialog is closed before the result is read. Its input text is
					// still read afterward, to update the view and the device.
					aliasDialog.dismiss();
					String result = uoo.getString("MSG");

					if (result.equals("1")) {
						aliasView.setText(aliasDialog.getInputView().getText()
								.toString());
						device.setName(aliasDialog.getInputView().getText()
								.toString());

						ToastUtils.showTextToast(this, "修改成功");

					} else if (result.equals("-1")) {
						ToastUtils.showTextToast(this, "修改失败");
					} else {
						ToastUtils.showTextToast(this, result);
					}
				}

				else if (uoi.sService.equals("setUnit")) {

					String result = uoo.getString("MSG");
					// Rejected save: the checkboxes and settingsCode go back to savedSettingsCode.
					// listening stays false while the boxes are set.
					if (!result.equals("1")) {
						listening = false;
						char[] temp = savedSettingsCode.toCharArray();

						for (int i = 0; i < temp.length; i++) {
							if (String.valueOf(temp[i]).equals("1")) {
								checkBoxes[i].setChecked(true);
							} else {
								checkBoxes[i].setChecked(false);
							}
						}
						settingsCode = savedSettingsCode;

						if (result.equals("-1")) {
							ToastUtils.showTextToast(this, "修改失败");
						} else {
							ToastUtils.showTextToast(this, result);
						}
						listening = true;
					} else {
						// Accepted save: each character goes under the same keys onCreate reads,
						// so reopening the screen shows the new state. uId records this device's
						// uid.
						SharedPreferences.Editor editor = QdodoApplication.preferences
								.edit();
						savedSettingsCode = settingsCode;
						editor.putString(device.getUid() + "_trecall_note",
								String.valueOf(settingsChars[0]));

						editor.putString(device.getUid() + "_unusual",
								String.valueOf(settingsChars[1]));
						editor.putString(device.getUid() + "_low_electric",
								String.valueOf(settingsChars[2]));
						editor.putString(device.getUid() + "_close_note",
								String.valueOf(settingsChars[3]));
						editor.putString(device.getUid() + "_open_note",
								String.valueOf(settingsChars[4]));
						editor.putString("uId", device.getUid());

						System.out.println("============>>" + settingsChars[0]);
						// commit writes synchronously before the callback returns.
						editor.commit();

					}
				}
			}
			// Closes the progress dialog for every reply unless an exception was thrown earlier in
			// the try block.
			dismissDialog();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Field initializers run at construction, before onCreate, so handler is already non-null when
	 * editAlias or saveSettings pass it on.
	 */
	Handler handler = new DeviceinfoHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 2 handles an album pick: it acts whenever data is present, without checking
		// resultCode. Code 3 handles a camera capture and requires RESULT_OK. Both insert the path
		// if no path is stored for this member and device, and update it otherwise.
		switch (requestCode) {
		case 2:
			if (data != null) {
				// The returned content URI is resolved to a file path and shown as a 400 by 400
				// thumbnail.
				imagePath = ImageUtils.getBitmapPath(this, data.getData());
				photoView.setImageBitmap(ImageUtils.getImageThumbnail(imagePath,
						400, 400));
				if (StringUtil.isNull(DatabaseDao.queryDevicePath(
						LoginSession.getInstance().getMno(),
						device.getUid()))) {
					DatabaseDao.saveDevice(LoginSession.getInstance()
							.getMno(), imagePath, device.getUid());
				} else {
					DatabaseDao.updateDevice(LoginSession.getInstance()
							.getMno(), imagePath, device.getUid());
				}
			}
			break;
		case 3:
			if (resultCode == RESULT_OK) {
				String fileName = StorageUtils.createImageFileName();
				String path = StorageUtils.getImageDir() + fileName;
				// The captured photo is scaled to a 400 by 400 thumbnail and saved under a new
				// file name. That copy becomes imagePath, not photoFile itself.
				ImageUtils.saveFile(ImageUtils.getImageThumbnail(
						photoFile.getAbsolutePath(), 400, 400), path);
				photoView.setImageBitmap(ImageUtils.getImageThumbnail(path,
						400, 400));
				imagePath = path;
				if (StringUtil.isNull(DatabaseDao.queryDevicePath(
						LoginSession.getInstance().getMno(),
						device.getUid()))) {
					DatabaseDao.saveDevice(LoginSession.getInstance()
							.getMno(), imagePath, device.getUid());
				} else {
					DatabaseDao.updateDevice(LoginSession.getInstance()
							.getMno(), imagePath, device.getUid());
				}
			}

			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The device goes back under "deviceBean" with result code 2, so a renamed alias reaches
		// the caller. super.onKeyDown still runs afterward.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("deviceBean", device);
			setResult(2, intent);
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}
}
