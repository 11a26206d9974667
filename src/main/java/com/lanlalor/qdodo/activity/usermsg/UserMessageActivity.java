/*
 * Screen that shows and edits the logged-in member's profile. onCreate binds views, hides the
 * phone, account and password rows unless the stored loginType is "2", and loads the member from
 * the local database into LoginSession. It then attaches UserMessageClickListener instances to the
 * rows and popups. Profile changes are sent as a multipart POST built in uploadUserInfo on
 * UserInfoLoadThread, and the reply reaches UserMessageHandler as what 6. The verification-code
 * request goes through the exchange service and returns in callbackByExchange. A photo from the
 * camera (request 1) or gallery (request 2) sets photoPath and starts an upload.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.util.AppUtil;
import com.lanlalor.qdodo.util.BitmapUtils;
import com.lanlalor.qdodo.util.FilePart;
import com.lanlalor.qdodo.util.MultipartUploader;
import com.lanlalor.qdodo.util.StorageUtils;
import com.lanlalor.qdodo.viewbase.AddressPickerPopup;
import com.lanlalor.qdodo.viewbase.AvatarPickerView;
import com.lanlalor.qdodo.viewbase.EditTextPopup;
import com.lanlalor.qdodo.viewbase.OfflineMapPopup;
import com.lanlalor.qdodo.viewbase.PhonePopup;
import com.lanlalor.qdodo.viewbase.PhotoPickPopup;
import com.lanlalor.qdodo.viewbase.RoundImageView;
import com.lanlalor.qdodo.viewbase.SexPickerPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserMessageActivity extends BaseActivity {

	private RelativeLayout genderLayout;
	private RelativeLayout nickNameLayout;
	private RelativeLayout emailLayout;
	private RelativeLayout nameLayout;
	private RelativeLayout passwordLayout;
	private RelativeLayout mobileLayout;
	private LinearLayout phoneLayout;

	PhotoPickPopup profileMenuPopup;
	SexPickerPopup nicknamePopup;
	PhonePopup phonePopup;
	EditTextPopup emailPopup;
	AddressPickerPopup realNamePopup;

	AvatarPickerView genderPopup;

	OfflineMapPopup regionPopup;
	/**
	 * Null, passed as the initial text to the popups built in onCreate.
	 */
	static final String emptyText = null;

	private String loginType;

	RoundImageView avatarView;
	TextView mobileView;
	TextView emailView;
	TextView realNameView;
	TextView sexView;
	TextView addressView;
	private TextView accountView;
	TextView nickNameView;

	private ImageButton backButton;
	private ImageButton menuButton;
	private ImageButton regionButton;

	/**
	 * Current sex text. loadUserInfo sets it to "男" when the session has none.
	 */
	String sexValue = "";
	/**
	 * When true, uploadUserInfo also sends the mobile number and the code typed into phonePopup.
	 */
	boolean verifyRequired = false;

	/**
	 * The two halves of the session's comma-separated region. uploadUserInfo joins them again with
	 * a comma.
	 */
	String addressPart1 = "";
	String addressPart2 = "";

	/**
	 * Camera target file created in onCreate. Request 1 reads the captured image from it.
	 */
	File photoFile;
	/**
	 * Path of the image to upload. When it is empty, uploadUserInfo sends the fallback logo
	 * instead.
	 */
	String photoPath;

	/**
	 * 加载用户信息
	 */
	private void loadUserInfo(){
		// 初始化用户信息
		LoginSession loginSession = DatabaseDao.queryMember();

		// Replaces the shared session with the database row, so every view below shows the stored
		// member.
		LoginSession.getInstance().setInstance(loginSession);
		this.accountView.setText(LoginSession.getInstance().getAccount());
		this.mobileView.setText(LoginSession.getInstance().getMobile());
		this.emailView.setText(LoginSession.getInstance().getEmailAddress());
		

		this.realNameView.setText(LoginSession.getInstance().getRealName());
		this.nickNameView.setText(LoginSession.getInstance().getNickname());
		
		if (!StringUtil.isNull(LoginSession.getInstance().getAvatar())) {
			if(LoginSession.getInstance().getAvatar().contains("http")||LoginSession.getInstance().getAvatar().contains("HTTP")){
				// Remote avatars are fetched on a thread, and local paths are decoded inline as a
				// 100x100 thumbnail.
				AvatarUploadThread avatarUploadThread= new AvatarUploadThread(this);
				avatarUploadThread.start();
			}else{
				this.avatarView.setImageBitmap(ImageUtils.getImageThumbnail(LoginSession.getInstance().getAvatar(), 100, 100));
				}
		}
		// The region is shown only when it contains a comma and splits into exactly two parts, the
		// first non-empty and neither equal to "null". For example, "Guangdong,Shenzhen" sets both
		// parts and shows "GuangdongShenzhen", while ",b" or "a,b,c" shows a blank. Without a
		// comma the address view keeps its layout text.
		if(!StringUtil.isNull(LoginSession.getInstance().getRegion())&&LoginSession.getInstance().getRegion().contains(",")){
			String[] data=LoginSession.getInstance().getRegion().split(",");
			
			if(data.length==2&&(!StringUtil.isNull(data[0])&&!data[0].equals("null")&&!data[1].equals("null"))){
				addressPart1=data[0];
				addressPart2=data[1];
				addressView.setText(addressPart1+addressPart2);
			}else{
				addressView.setText(" ");
			}
		}
		// An empty sex defaults to "男" for both the field and the view.
		if(StringUtil.isNull(LoginSession.getInstance().getSex())){
			this.sexValue="男";
			sexView.setText(sexValue);
		}else{
			this.sexValue=LoginSession.getInstance().getSex();
			sexView.setText(LoginSession.getInstance().getSex());
		}
	}
	

	/**
	 * Shows the progress dialog, then starts the background upload.
	 */
	final void startUpload(){
		
	showDialog(null);
		
		startUploadThread();
	}
	
	/**
	 * 发送手机验证码
	 */
	final void sendVerifyCode(){
		// Validation stops at the first failure: first an empty number, then
		// AppUtil.isMobileNumber. Only a number passing both sends "getVCode".
		if(StringUtil.isNull(phonePopup.getPhoneEdit().getText().toString())){
			ToastUtils.showTextToast(this, "手机号码不能为空!");
			}else{
				if(!AppUtil.isMobileNumber(phonePopup.getPhoneEdit().getText().toString())){
					ToastUtils.showTextToast(this, "手机号码格式不正确，请重新输入!");
				}else{
					showDialog(null);
					
					setErrorHandler(handler);
					try {
						Uoi uoi = new Uoi("getVCode");
						uoi.set("PHONE", phonePopup.getPhoneEdit().getText().toString());
						sendExchange(this, uoi);
					} catch (Exception e) {
						e.printStackTrace();
					}
					}
			}
	}

	
	public void startUploadThread() {
		UserInfoLoadThread infoLoadThread= new UserInfoLoadThread(this);
		infoLoadThread.start();
	}

	public void uploadUserInfo() {
		try {
			// The server base comes from the qdodo.server system property, falling back to a local
			// default.
			String postUrl = System.getProperty("qdodo.server", "http://127.0.0.1:8080") + "/tc/setMember";
			Map<String, String> params = new HashMap<String, String>();

			params.put("MNO", LoginSession.getInstance().getMno());
			params.put("EMAIL", emailView.getText().toString());
			params.put("MNAME", nickNameView.getText().toString());
			// Sent as "part1,part2" even when both are empty, which gives ",".
			params.put("ADS", this.addressPart1+","+this.addressPart2);
			params.put("SEX", sexView.getText().toString());
			params.put("TNAME", this.realNameView.getText().toString());

			if(verifyRequired){
				params.put("MOBILE", mobileView.getText().toString());
				params.put("VCode", phonePopup.getCodeEdit().getText().toString());
			}

			// 上传文件
			String fileName;
			String filePath;
			List<FilePart> fileParameters = new ArrayList<FilePart>();
			// A new photo is compressed to the image_view_height dimension on both sides before
			// upload. Without one, hasPhoto "1" is sent along with logo.png from the Qdodo folder
			// on external storage.
			if(!StringUtil.isNull(photoPath)){
				filePath= BitmapUtils.compressImage(photoPath,
						(int) getResources().getDimension(R.dimen.image_view_height),
						(int) getResources().getDimension(R.dimen.image_view_height));
				fileName=new File(filePath).getName();
				fileParameters.add(new FilePart(fileName, filePath, "image/jpeg"));
			}else{
				params.put("hasPhoto", "1");
				filePath= Environment.getExternalStorageDirectory().getPath()+"/Qdodo/"+ "logo.png";
				fileName=new File(filePath).getName();
				fileParameters.add(new FilePart(fileName, filePath, "image/jpeg"));
			}

			// 上传
			String result = MultipartUploader.uploadImages(postUrl, params,fileParameters);

			// The server's reply text goes to UserMessageHandler as what 6. On an exception the
			// same what carries an empty string, so the handler gets one what-6 message either
			// way.
			Message message = new Message();
			message.what = 6;
			message.obj = result;
			handler.sendMessage(message);

		} catch (Exception e) {
			Log.i("TAG", "upload error");
			e.printStackTrace();
			handler.sendMessage(handler.obtainMessage(6, ""));
		}
		Log.i("TAG", "upload end");
	}

	/**
	 * Created at construction, before onCreate, so it exists when sendVerifyCode registers it and
	 * when the upload thread posts to it.
	 */
	Handler handler =  new UserMessageHandler(this);

	@Override
	public void callbackByExchange(Uoi oi, Uoo oo) {
		System.out.println("=====uoo========>>" + oo.oForm.toString());
		try {
			// Only a positive iCode is inspected. "setMember" replies only dismiss the dialog.
			if (oo.iCode > 0) {
				if (oi.sService.equals("setMember")) {
					oo.getString("MSG");
					dismissDialog();
				}else if(oi.sService.equals("getVCode")){
					String msg = oo.getString("MSG");
					// MSG "-1", and any text that AppUtil.isCodeSent rejects, set the countdown to
					// 0 and reset it. A sent code starts a countdown of 120 and confirms with a
					// toast.
					if(msg.equals("-1")){
						ToastUtils.showTextToast(this, "获取验证码失败");
						phonePopup.setCountdown(0);
						phonePopup.resetCountdown();
					}else if(AppUtil.isCodeSent(msg)){
						phonePopup.setCountdown(120);
						phonePopup.startCountdown();
						ToastUtils.showTextToast(this, "验证码已发送到你的手机");
					}else{
						ToastUtils.showTextToast(this, msg);
						phonePopup.setCountdown(0);
						phonePopup.resetCountdown();
					}
					dismissDialog();
				}
			}
			// Runs for every callback that does not throw, so the dialog closes even for unmatched
			// services.
			dismissDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_userinfo_layout);

		avatarView = (RoundImageView) findViewById(R.id.photo_img);

		this.nickNameView=(TextView) findViewById(R.id.nick_name_view);
		this.mobileView = (TextView) findViewById(R.id.mobile_namber_view);
		this.emailView = (TextView) findViewById(R.id.email_view);
		this.realNameView = (TextView) findViewById(R.id.real_name_view);
		sexView = (TextView) findViewById(R.id.sex_view);
		addressView = (TextView) findViewById(R.id.address_view);
		menuButton= (ImageButton) findViewById(R.id.menu_left);
		regionButton= (ImageButton) findViewById(R.id.mycontent_right_close);
		backButton= (ImageButton) findViewById(R.id.back_btn);
		accountView= (TextView) findViewById(R.id.account_value);

		genderLayout=(RelativeLayout) findViewById(R.id.avatar_layout);
		this.nickNameLayout=(RelativeLayout) findViewById(R.id.nick_name_layout);
		this.emailLayout=(RelativeLayout) findViewById(R.id.email_layout);
		this.nameLayout=(RelativeLayout) findViewById(R.id.name_layout);
		this.passwordLayout=(RelativeLayout) findViewById(R.id.password_layout);
		this.mobileLayout=(RelativeLayout) findViewById(R.id.mobile_layout);
		this.phoneLayout=(LinearLayout) findViewById(R.id.phone_layout);
		
		// The name is generated once per screen, so every capture during this activity's life
		// targets the same file.
		photoFile= new File(StorageUtils.getImageDir(),StorageUtils.createImageFileName());
		// "2" is used when no loginType is stored, and it shows the phone, account and password
		// rows.
		loginType=QdodoApplication.preferences.getString("loginType", "2");
		if (loginType.equals("2")) {
			this.phoneLayout.setVisibility(View.VISIBLE);
			this.accountView.setVisibility(View.VISIBLE);
			this.passwordLayout.setVisibility(View.VISIBLE);
		} else {
			this.phoneLayout.setVisibility(View.INVISIBLE);
			this.accountView.setVisibility(View.GONE);
			this.passwordLayout.setVisibility(View.GONE);
		}
		this.loadUserInfo();
		UserMessageClickListener clickListener= new UserMessageClickListener(this);

		avatarView.setOnClickListener(clickListener);
		mobileLayout.setOnClickListener(clickListener);
		this.passwordLayout.setOnClickListener(clickListener);
		this.emailLayout.setOnClickListener(clickListener);
		this.nameLayout.setOnClickListener(clickListener);
		this.mobileLayout.setOnClickListener(clickListener);
		this.nickNameLayout.setOnClickListener(clickListener);
		this.regionButton.setOnClickListener(clickListener);
		this.backButton.setOnClickListener(clickListener);
		this.genderLayout.setOnClickListener(clickListener);

		// Each popup gets its own UserMessageClickListener bound to this activity.
		profileMenuPopup=new PhotoPickPopup(this, new UserMessageClickListener(this));
		nicknamePopup=new SexPickerPopup(this, new UserMessageClickListener(this), emptyText);
		emailPopup=new EditTextPopup(this, new UserMessageClickListener(this), emptyText);
		realNamePopup=new AddressPickerPopup(this, new UserMessageClickListener(this), emptyText);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		case 1:
			if(resultCode==RESULT_OK){
				// The capture is shrunk to a 400x400 thumbnail and saved under a fresh name in the
				// image directory. That saved copy is shown and becomes photoPath before the
				// upload.
				String fileName=StorageUtils.createImageFileName();
				String path=StorageUtils.getImageDir()+fileName;
				
				ImageUtils.saveFile(ImageUtils.getImageThumbnail(photoFile.getAbsolutePath(), 400, 400), path);
				
				avatarView.setImageBitmap(ImageUtils.getImageThumbnail(path, 400, 400));
				photoPath=path;
				
				startUpload();
			}
			break;

		case 2:
			// A gallery result with no Intent skips the upload. Otherwise the path is resolved
			// from the returned Uri.
			if(data!=null){
				photoPath = ImageUtils.getBitmapPath(this, data.getData());
				avatarView.setImageBitmap(ImageUtils.getImageThumbnail(photoPath, 400, 400));
				
				startUpload();
			}
			
			break;

		default:
			break;
		}
	}
	


}
