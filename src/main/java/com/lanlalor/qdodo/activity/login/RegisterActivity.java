/*
 * Collects new-user details, requests a phone verification code, and submits the registration
 * along with an avatar image. The code is fetched through the sendExchange and callbackByExchange
 * pair using service "getVCode", and the reply drives a 120-second countdown on the send button,
 * run with a CountdownThread that onPause flags to stop. validateAndRegister starts a
 * CodeRequestThread only when every check passes. uploadRegisterForm posts a multipart form and
 * reports back through uploadHandler or uploadErrorHandler. Avatar choices come back in
 * onActivityResult and are kept in imagePath for the upload.
 */
package com.lanlalor.qdodo.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.teltetra.common.utils.ImageUtils;
import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.BaseActivity;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.exchange.NetworkErrorHandler;
import com.lanlalor.qdodo.exchange.ResponseParser;
import com.lanlalor.qdodo.util.AppUtil;
import com.lanlalor.qdodo.util.FilePart;
import com.lanlalor.qdodo.util.MultipartUploader;
import com.lanlalor.qdodo.util.StorageUtils;
import com.lanlalor.qdodo.viewbase.RoundImageView;
import com.lanlalor.qdodo.viewbase.PhotoPickPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册界面
**/
public class RegisterActivity extends BaseActivity {

	private TextView titleText;
	Button registerButton;

	private RelativeLayout rootLayout;
	private ImageButton backButton;
	private ImageButton menuButton;
	EditText usernameEdit;
	EditText passwordEdit;
	EditText confirmPasswordEdit;
	EditText nicknameEdit;
	EditText phoneEdit;
	EditText codeEdit;
	private RoundImageView avatarImage;
	private TextView agreementText;
	
	private Button sendCodeButton;
	
	ImageView codeClearIcon;
	ImageView usernameClearIcon;
	ImageView phoneClearIcon;
	ImageView passwordClearIcon;
	ImageView confirmClearIcon;
	ImageView nicknameClearIcon;

	/**
	 * Target file for a camera capture; it is given a name in onCreate, so it is not null when the
	 * camera branch of onActivityResult reads it.
	 */
	File photoFile;
	/**
	 * Path of the chosen avatar, set in onActivityResult; while StringUtil.isNull reports it
	 * empty, uploadRegisterForm sends the default logo instead.
	 */
	String imagePath;

	PhotoPickPopup photoPopup;

	/**
	 * validateAndRegister does nothing at all while this box is unchecked, not even showing a
	 * toast.
	 */
	CheckBox agreeCheckBox;
	
	/**
	 * 显示给用户的等待秒数
	 */
	int countdownSeconds = 120;
	
	/**
	 * 更新等待秒数的倒计时现场
	 */
	private CountdownThread countdownThread;
	
	/**
	 * 启动验证码倒计时等待
	 */
	private void startCountdown(){
		// The old thread's stopped flag is set before the reference is replaced, because after
		// reassignment nothing else can reach that thread to stop it.
		if(countdownThread != null){
			countdownThread.stopped = true;
		}
		countdownThread = new CountdownThread(this);
		countdownThread.start();
	}
	
	/**
	 * 停止验证码倒计时等待
	 */
	private void stopCountdown(){
		if(countdownThread != null){
			countdownThread.stopped = true;
		}
	}
	
	/**
	 * 更新等待秒数倒计时显示
	 */
	void updateCountdownText(){
		// Any value of zero or below counts as finished: 37 shows the 37-second countdown text,
		// while 0 stops the thread and restores the red, enabled resend button.
		if(countdownSeconds > 0){
			sendCodeButton.setText("倒计时" + countdownSeconds  + "秒");
		}else{
			stopCountdown();
			sendCodeButton.setText("重新发送");
			sendCodeButton.setEnabled(true);
			sendCodeButton.setBackgroundResource(R.drawable.btn_red_shape);
		}
	}
	
	/**
	 * 请求服务器发送验证码(到用户手机)
	 */
	void requestVerifyCode(){
		// Empty and malformed numbers are rejected with a toast before any request; only a valid
		// number shows the progress dialog and sends the exchange.
		if(StringUtil.isNull(phoneEdit.getText().toString())){
			ToastUtils.showTextToast(this, "手机号码不能为空!");
		}else if(!AppUtil.isMobileNumber(phoneEdit.getText().toString())){
			ToastUtils.showTextToast(this, "手机号码格式不正确，请重新输入!");
		}else{
			showDialog(null);
			// verifyHandler is installed as the error handler before sending, so a failed getVCode
			// exchange is reported through it, while a reply arrives in callbackByExchange.
			setErrorHandler(verifyHandler);
			try{
				Uoi uoi = new Uoi("getVCode");
				uoi.set("PHONE", phoneEdit.getText().toString());
				sendExchange(this, uoi);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * 检测表单数据合法性，完成后立即开始注册流程
	 */
	void validateAndRegister() {
		// Checks run in order and stop at the first failure with a toast: first emptiness of each
		// field, then the format rules. Example: username "abc12" with every other field filled
		// passes the emptiness checks but fails the 6–16 length check.
		if (agreeCheckBox.isChecked()) {
			if (StringUtil.isNull(usernameEdit.getText().toString())) {
				ToastUtils.showTextToast(RegisterActivity.this, "用户名不能为空，请重新输入!");
			}else if (StringUtil.isNull(phoneEdit.getText().toString())) {
				ToastUtils.showTextToast(RegisterActivity.this, "手机号码不能为空，请重新输入!");
			}else if (StringUtil.isNull(codeEdit.getText().toString())) {
				ToastUtils.showTextToast(RegisterActivity.this, "验证码不能为空，请重新输入!");
			}else if (StringUtil.isNull(passwordEdit.getText().toString())) {
				ToastUtils.showTextToast(RegisterActivity.this, "密码不能为空，请重新输入!");
			}else if (StringUtil.isNull(confirmPasswordEdit.getText().toString())) {
				ToastUtils.showTextToast(RegisterActivity.this, "确定密码不能为空，请重新输入!");
			}else if (StringUtil.isNull(nicknameEdit.getText().toString())) {
				ToastUtils.showTextToast(RegisterActivity.this, "昵称不能为空，请重新输入!");
			}else if (AppUtil.containsChinese(usernameEdit.getText().toString())) {
				ToastUtils.showTextToast(RegisterActivity.this, "用户名不能有汉字，请重新输入!");
			}else if (usernameEdit.getText().toString().length() < 6 || usernameEdit.getText().toString().length() > 16) {
				ToastUtils.showTextToast(RegisterActivity.this, "用户名的长度要在6-16个字符，请重新输入!");
			}else if (!AppUtil.isMobileNumber(phoneEdit.getText().toString())) {
				ToastUtils.showTextToast(RegisterActivity.this, "手机号码格式不正确，请重新输入!");
			}else if(codeEdit.getText().toString().length() != 4) {
				ToastUtils.showTextToast(RegisterActivity.this, "请输入四位数字的验证码!");
			}else if (!passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
				ToastUtils.showTextToast(RegisterActivity.this, "两次密码不一致，请重新输入!");
			}else if(AppUtil.containsChinese(passwordEdit.getText().toString())){
				ToastUtils.showTextToast(RegisterActivity.this, "密码不能有中文，请重新输入!");
			}else if (passwordEdit.getText().toString().length() < 6) {
				ToastUtils.showTextToast(RegisterActivity.this, "密码的长度要大于6位，请重新输入!");
			}else {
				// Only a fully valid form shows the progress dialog and starts the request thread.
				showDialog(null);
				startRegister();
			}
		}

	}

	/**
	 * 注册网络请求发送线程
	 */
	public void startRegister() {
		// Hands the work to a new CodeRequestThread, passing this activity; each call starts
		// another thread.
		new CodeRequestThread(this).start();
	}

	/**
	 * Blocks until MultipartUploader.uploadImages returns and reports its outcome only through
	 * Handler messages, which lets it run on a worker thread.
	 */
	public void uploadRegisterForm(){
		try{
			// UNAME, PWORD, NAME, MOBILE and VERIFICATION_CODE are the form field names sent to
			// addMember, filled straight from the edit fields.
			Map<String, String> formParams = new HashMap<String, String>();
			formParams.put("UNAME", usernameEdit.getText().toString());
			formParams.put("PWORD", passwordEdit.getText().toString());
			formParams.put("NAME", nicknameEdit.getText().toString());
			formParams.put("MOBILE", phoneEdit.getText().toString());
			formParams.put("VERIFICATION_CODE", codeEdit.getText().toString());
			
			List<FilePart> fileParams = new ArrayList<FilePart>();
			
			String fileName = null;
			// Exactly one file part is added either way: the chosen avatar, or a logo.png under
			// the Qdodo folder of external storage when no avatar was picked. Both parts are
			// labelled image/jpeg.
			if(StringUtil.isNull(imagePath)){
				// 未选择头像时上传默认图片
				String path = Environment.getExternalStorageDirectory().getPath() + "/Qdodo/" + "logo.png";
				fileName = new File(path).getName();
				fileParams.add(new FilePart(fileName, path, "image/jpeg"));
			}else{
				fileName = new File(imagePath).getName();
				fileParams.add(new FilePart(fileName, imagePath, "image/jpeg"));
			}
			
			// The server base comes from the qdodo.server system property, falling back to a local
			// default, and /tc/addMember is appended to it.
			String result = MultipartUploader.uploadImages(System.getProperty("qdodo.server", "http://127.0.0.1:8080") + "/tc/addMember", formParams, fileParams);
			
			// The reply is parsed into a map by ResponseParser.parseLoginResponse and posted to
			// uploadHandler with what set to 6.
			HashMap resultMap = ResponseParser.parseLoginResponse(result);
			
			Message message = new Message();
			
			message.what = 6;
			message.obj = resultMap;
			
			uploadHandler.sendMessage(message);
			System.out.println("==========>>" + result);
		}catch(Exception e){
			Log.i("TAG", "upload error");
			e.printStackTrace();
			// Any exception, from building the form to parsing the reply, sends one empty message
			// to the NetworkErrorHandler instead of the what-6 message; the "upload end" log runs
			// in both cases.
			uploadErrorHandler.sendEmptyMessage(-1231234);
		}
		Log.i("TAG", "upload end");
	};
	
	/**
	 * Receives the parsed registration result as message 6.
	 */
	Handler uploadHandler = new RegisterHandler(this);
	
	/**
	 * Installed by requestVerifyCode as the exchange error handler for the code request.
	 */
	Handler verifyHandler = new VerifyCodeHandler(this);

	/**
	 * Receives the empty message sent when the upload throws.
	 */
	Handler uploadErrorHandler = new NetworkErrorHandler(this);

	@Override
	public void callbackByExchange(Uoi uoi, Uoo uoo) {
		System.out.println("=========callback=======>>" + uoo.oForm.toString());
		
		try{
			// Replies with an iCode of zero or less are ignored here; for positive ones the branch
			// is chosen by the request's service name.
			if(uoo.iCode > 0) {
				if(uoi.sService.equals("getVCode")){
					// 请求验证码
					String msg = uoo.getString("MSG");
					// MSG is read three ways: "-1" means failure, a numeric string means the code
					// was sent, and any other text is shown to the user. Both failure paths set
					// countdownSeconds to 0 before calling updateCountdownText, which therefore
					// takes its reset branch and re-enables the button.
					if(msg.equals("-1")){
						ToastUtils.showTextToast(this, "获取验证码失败");
						countdownSeconds = 0;
						stopCountdown();
						updateCountdownText();
					}else if(AppUtil.isNumeric(msg)){
						// Success resets the count to 120, disables the button and switches it to
						// btn_shape before starting a fresh countdown thread.
						countdownSeconds = 120;
						sendCodeButton.setEnabled(false);
						sendCodeButton.setText("倒计时120秒");
						sendCodeButton.setBackgroundResource(R.drawable.btn_shape);
						startCountdown();
						ToastUtils.showTextToast(this, "验证码已发送到你的手机");
					}else{
						countdownSeconds = 0;
						stopCountdown();
						updateCountdownText();
						ToastUtils.showTextToast(this, msg);
					}
					dismissDialog();
				}else if(uoi.sService.equals("setUCid")){
					dismissDialog();
					startActivity(new Intent(this, BonddeviceActivity.class).putExtra("type", "0")); 
				}
			}
		}catch(Exception e){
			// An exception anywhere in the callback is only printed, and it skips any
			// dismissDialog call that had not yet run.
			e.printStackTrace();
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 reads the camera photo from photoFile and request 2 an album pick; other
		// request codes are ignored.
		switch (requestCode) {
		case 1:
			// The photo is scaled to a 400×400 thumbnail and saved under a new name in the image
			// directory, and that saved copy becomes imagePath, so the upload sends the smaller
			// version.
			if (resultCode == RESULT_OK) {
				String fileName = StorageUtils.createImageFileName();
				String filePath = StorageUtils.getImageDir() + fileName;
				Bitmap bitmap = ImageUtils.getImageThumbnail(photoFile.getAbsolutePath(), 400, 400);
				ImageUtils.saveFile(bitmap, filePath);
				avatarImage.setImageBitmap(ImageUtils.getImageThumbnail(filePath, 400, 400));
				imagePath = filePath;
			}
			break;
		case 2:
			// Only a non-null data Intent is required; the gallery Uri is resolved to a file path,
			// which becomes imagePath directly without making a copy.
			if (data != null) {
				String path = ImageUtils.getBitmapPath(this, data.getData());
				imagePath = path;
				avatarImage.setImageBitmap(ImageUtils.getImageThumbnail(path, 400, 400));
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		titleText = (TextView) findViewById(R.id.title_text);
		agreementText = (TextView) findViewById(R.id.login_text);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password_edit);
		sendCodeButton = (Button) findViewById(R.id.send_code_button);
		
		backButton = (ImageButton) findViewById(R.id.back_btn);
		menuButton = (ImageButton) findViewById(R.id.menu_btn);
		avatarImage = (RoundImageView) findViewById(R.id.avatar_img);
		agreeCheckBox = (CheckBox) findViewById(R.id.agree_checkbox);
		registerButton = (Button) findViewById(R.id.register_btn);
		registerButton.setOnClickListener(new RegisterClickListener(this));
		sendCodeButton.setOnClickListener(new RegisterClickListener(this));
		
		usernameEdit = (EditText) findViewById(R.id.username_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password_edit);
		nicknameEdit = (EditText) findViewById(R.id.nickname_edit);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		codeEdit = (EditText) findViewById(R.id.code_edit);
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		
		codeClearIcon = (ImageView) findViewById(R.id.username_clean_image);
		usernameClearIcon = (ImageView) findViewById(R.id.password_clean_image);
		phoneClearIcon = (ImageView) findViewById(R.id.password_toggle_image);
		passwordClearIcon = (ImageView) findViewById(R.id.confirm_password_toggle_image);
		confirmClearIcon = (ImageView) findViewById(R.id.nickname_clean_image);
		nicknameClearIcon = (ImageView) findViewById(R.id.phone_clean_image);
		
		codeClearIcon.setOnClickListener(new RegisterClickListener(this));
		phoneClearIcon.setOnClickListener(new RegisterClickListener(this));
		nicknameClearIcon.setOnClickListener(new RegisterClickListener(this));
		passwordClearIcon.setOnClickListener(new RegisterClickListener(this));
		confirmClearIcon.setOnClickListener(new RegisterClickListener(this));
		usernameClearIcon.setOnClickListener(new RegisterClickListener(this));

		titleText.setText("注册新用户");
		menuButton.setVisibility(View.GONE);

		backButton.setOnClickListener(new RegisterClickListener(this));
		avatarImage.setOnClickListener(new RegisterClickListener(this));
		agreementText.setOnClickListener(new RegisterClickListener(this));
		
		// The popup's buttons are wired to a RegisterClickListener too, so camera and album
		// choices are handled with this activity.
		photoPopup = new PhotoPickPopup(this, new RegisterClickListener(this));

		// Each input field gets its own FieldFocusListener, and touches on rootLayout go to a
		// FocusClearTouchListener.
		usernameEdit.setOnFocusChangeListener(new FieldFocusListener(this));
		phoneEdit.setOnFocusChangeListener(new FieldFocusListener(this));
		codeEdit.setOnFocusChangeListener(new FieldFocusListener(this));
		passwordEdit.setOnFocusChangeListener(new FieldFocusListener(this));
		confirmPasswordEdit.setOnFocusChangeListener(new FieldFocusListener(this));
		nicknameEdit.setOnFocusChangeListener(new FieldFocusListener(this));
		
		rootLayout.setOnTouchListener(new FocusClearTouchListener(this));
		photoFile = new File(StorageUtils.getImageDir(), StorageUtils.createImageFileName());
		// The register button starts disabled, and the checkbox's ProtocolCheckListener is
		// attached last, once every view has been found.
		registerButton.setEnabled(false);
		agreeCheckBox.setOnCheckedChangeListener(new ProtocolCheckListener(this));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen flags the countdown thread to stop.
		stopCountdown();
	}
}
