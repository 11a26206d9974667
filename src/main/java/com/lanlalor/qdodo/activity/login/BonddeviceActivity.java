/*
 * Binds a device to the logged-in member. The serial comes from manual entry or a scanned code,
 * and an optional picture comes from the gallery or the camera. bindDevice sends a bindingUnit
 * exchange with the serial, alias and member number. On success, callbackByExchange stores the
 * picture against the returned unit id, then either opens the main screen or returns to the
 * caller, depending on the type extra read in onCreate. imagePath is shared state:
 * onActivityResult writes it and a successful bind reads it.
 */
package com.lanlalor.qdodo.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.teltetra.common.utils.ImageUtils;
import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.BaseActivity;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.activity.MainActivity;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.util.StorageUtils;
import com.lanlalor.qdodo.viewbase.PhotoPickPopup;
import com.lanlalor.qdodo.viewbase.RoundImageView;

import java.io.File;

public class BonddeviceActivity extends BaseActivity{
	private ImageButton menuButton;
	private ImageButton backButton;
	private TextView titleView;
	private Button scanButton;
	private Button bindButton;
	private Button skipButton;
	private RoundImageView avatarView;
	EditText serialEdit;
	EditText aliasEdit;
	private String imagePath;
	private String bindType;//0：绑定后进入主页 其他：绑定后返回上一页 
	Handler handler = new BonddeviceHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bonddevice);
		titleView=(TextView) findViewById(R.id.tv_app_title);
		menuButton = (ImageButton) findViewById(R.id.btnMenu);
		backButton = (ImageButton) findViewById(R.id.back_btn);
		bindButton= (Button) findViewById(R.id.btn_bind);
		scanButton= (Button) findViewById(R.id.btn_scan);
		skipButton= (Button) findViewById(R.id.btn_jump);
		serialEdit= (EditText) findViewById(R.id.edit_serial);
		aliasEdit= (EditText) findViewById(R.id.edit_alias);
		avatarView= (RoundImageView) findViewById(R.id.person_img);
		titleView.setText("绑定设备");
		Intent intent=getIntent();
		bindType=intent.getStringExtra("type");
		// Only type "0" shows the skip button and goes on to the main screen after binding. Any
		// other value hides the button and returns to the caller instead.
		if(bindType.equals("0")){
			skipButton.setVisibility(View.VISIBLE);
		}else{
			skipButton.setVisibility(View.GONE);
		}
		menuButton.setVisibility(View.GONE);
		// A fresh file name is reserved here because the camera branch of onActivityResult reads
		// the captured picture back from photoFile.
		photoFile=new File(StorageUtils.getImageDir(), StorageUtils.createImageFileName());
		photoPopup =new PhotoPickPopup(this, new BonddeviceClickListener(this));
		backButton.setOnClickListener(new BonddeviceClickListener(this));
		scanButton.setOnClickListener(new BonddeviceClickListener(this));
		skipButton.setOnClickListener(new BonddeviceClickListener(this));
		bindButton.setOnClickListener(new BonddeviceClickListener(this));
		avatarView.setOnClickListener(new BonddeviceClickListener(this));
	}

	// 触发异步操作，调用webservice
	final void bindDevice() {
		// The serial is checked before the alias, so only the first missing field is reported.
		// Nothing is sent until both fields are non-empty.
		if(StringUtil.isNull(serialEdit.getText().toString())){
			ToastUtils.showTextToast(BonddeviceActivity.this, "设备序列号不能为空!");
		}else if(StringUtil.isNull(aliasEdit.getText().toString())){
			ToastUtils.showTextToast(BonddeviceActivity.this, "设备别名不能为空!");
		}else{
			this.showDialog(null);
			this.setErrorHandler(handler);
			try {
				Uoi uoi = new Uoi("bindingUnit");
				uoi.set("SN", serialEdit.getText().toString().trim());
				uoi.set("ALIAS", aliasEdit.getText().toString().trim());
				uoi.set("MNO", LoginSession.getInstance().getMno());
				this.sendExchange(this, uoi);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void callbackByExchange(Uoi uoi, Uoo uoo) {
		System.out.println("=========callback=======>>"+uoo.oForm.toString());
		try {
			if (uoo.iCode > 0){
				if(uoi.sService.equals("bindingUnit")){
					String result=uoo.getString("MSG");
					// MSG "1" means success, and any other MSG text is shown to the user as the
					// reason.
					if(result.equals("1")){
						String unitId=uoo.getString("UID");
						if(bindType.equals("0")){
							ToastUtils.showTextToast(BonddeviceActivity.this, "绑定设备成功");
							// The picture is optional, so a local record is saved only when a
							// gallery or camera image was picked.
							if(!StringUtil.isNull(imagePath)){
								DatabaseDao.saveDevice(LoginSession.getInstance().getMno(), imagePath, unitId);
							}
							sendBroadcast(new Intent("activity_finish"));
							Intent intent=new Intent(BonddeviceActivity.this,MainActivity.class);
							intent.putExtra("type","2");
							startActivity(intent);
							finish();
						}else{
							if(!StringUtil.isNull(imagePath)){
								DatabaseDao.saveDevice(LoginSession.getInstance().getMno(), imagePath, unitId);
							}
							// Result code 1 tells the caller that the bind succeeded. A failed
							// bind leaves this activity open with no result set.
							setResult(1);
							finish();
						}
					}else{
						ToastUtils.showTextToast(BonddeviceActivity.this, result);
					}

					dismissDialog();
				}
			}

			dismissDialog();
		} catch (Exception e) {
			e.printStackTrace();
			dismissDialog();
		}
	}
	PhotoPickPopup photoPopup;
	File photoFile;
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 1 carries a scanned code in the result extra, 2 carries a gallery pick in
		// the intent data, and 3 means a camera capture into photoFile.
		switch (requestCode) {
		case 1:
			if (intent != null) {
				String result=intent.getStringExtra("result");
				if(!StringUtil.isNull(result)){
					// A device code must split on ':' into exactly two parts with IMEI first. For
					// example, "IMEI:8612" fills the serial with "8612", while "IMEI:1:2" (three
					// parts) or "XIMEI:5" (first part XIMEI) shows the not-a-device toast.
					if(result.contains("IMEI")){
						String[] parts=result.split(":");
						if(parts!=null){
							if(parts.length==2){
								if(parts[0].equals("IMEI")){
									serialEdit.setText(parts[1]);
								}else{
									ToastUtils.showTextToast(BonddeviceActivity.this, "您扫描的二维码不是设备的二维码");
								}
							}else{
								ToastUtils.showTextToast(BonddeviceActivity.this, "您扫描的二维码不是设备的二维码");
							}
						}else{
							ToastUtils.showTextToast(BonddeviceActivity.this, "您扫描的二维码不是设备的二维码");
						}
					}else{
						ToastUtils.showTextToast(BonddeviceActivity.this, "您扫描的二维码不是设备的二维码");
					}
				}
			}
			break;
		case 2:// 选择图片
			if (intent != null) {
				// The gallery image is used in place: imagePath points at the picked file, and
				// only a 100x100 thumbnail is displayed.
				String path = ImageUtils.getBitmapPath(BonddeviceActivity.this, intent.getData());
				imagePath=path;
				Bitmap thumbnail = ImageUtils.getImageThumbnail(path, 100, 100);
				avatarView.setImageBitmap(thumbnail);
			}
			break;
		case 3:// 拍照
			// This case reads photoFile rather than the intent, so it gates on RESULT_OK instead
			// of on a non-null intent.
			if (resultCode == Activity.RESULT_OK) {
				String newImageFileNmae = StorageUtils.createImageFileName();
				String newImagePathName = StorageUtils.getImageDir() + newImageFileNmae;
				// The capture is shrunk to 100x100 and saved under a new name. imagePath then
				// refers to that small copy rather than to photoFile, and the avatar shows the
				// copy scaled to 400x400.
				Bitmap thumbnail = ImageUtils.getImageThumbnail(photoFile.getAbsolutePath(), 100, 100);
				ImageUtils.saveFile(thumbnail, newImagePathName);
				avatarView.setImageBitmap(ImageUtils.getImageThumbnail(newImagePathName, 400, 400));
				imagePath=newImagePathName;
			}
			break;
		default:
			break;
		}
	}
}
