/*
 * Signs the user in either with name and password or through QQ or Sina Weibo authorization, and
 * every path ends in one logTC exchange. The authorize methods attach LoginShareListener.
 * handleMessage receives the outcome, copies the platform profile into fields and calls sendLogin,
 * which sends the credentials together with those fields. callbackByExchange builds a LoginSession
 * from the returned rows, saves it to preferences and the database, starts UpLoadBaiduService and
 * opens the main screen. loginType and the profile fields are shared between these steps, so
 * handleMessage must set them before sendLogin runs.
 */
package com.lanlalor.qdodo.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.juts.framework.vo.DataSet;
import com.juts.framework.vo.Row;
import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.BaseActivity;
import com.lanlalor.qdodo.QdodoApplication;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.activity.MainActivity;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.exchange.UpLoadBaiduService;
import com.lanlalor.qdodo.model.LoginSession;

public class LoginActivity extends BaseActivity implements Handler.Callback{

	private ImageButton menuButton;
	private ImageButton backButton;
	private Button loginButton;
	private Button qqLoginButton;
	private Button weiboLoginButton;
	private Button registerButton;
	private EditText nameEdit;
	private EditText passwordEdit;
	/**
	 * Keeps its last value between attempts. sendLogin reads it to choose where the credentials
	 * come from and also sends it as logtype.
	 */
	String loginType="0";//0 qq登录  1 weibo登录  2 正常登录
	private String userName="";
	private String password = "";
	private String gender = "";
	private String avatarUrl = "";
	private String nickName = "";
	/**
	 * Static, so the platform user id stored by handleMessage is read back by sendLogin as the
	 * user name.
	 */
	public static String weiboUserId;
	public static String qqUserId;
	Handler loginHandler = new LoginResultHandler(this);
	Handler oauthHandler = new LoginMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		menuButton = (ImageButton) findViewById(R.id.btnMenu);
		backButton = (ImageButton) findViewById(R.id.back_btn);
		loginButton= (Button) findViewById(R.id.btn_login);
		nameEdit= (EditText) findViewById(R.id.edit_name);
		passwordEdit= (EditText) findViewById(R.id.edit_passwd);
		weiboLoginButton= (Button) findViewById(R.id.btn_login_weibo);
		registerButton= (Button) findViewById(R.id.btn_register);
		qqLoginButton= (Button) findViewById(R.id.btn_login_qq);
		// A remembered account prefills the name from the loginName preference and the password
		// from the session. The cursor is then placed after the name.
		if(!StringUtil.isNull(LoginSession.getInstance().getAccount())){
			nameEdit.setText(QdodoApplication.preferences.getString("loginName", ""));
			passwordEdit.setText(LoginSession.getInstance().getPassword());
			nameEdit.setSelection(nameEdit.getText().toString().length());
		}
		loginButton.setOnClickListener(new LoginClickListener(this));
		menuButton.setOnClickListener(new LoginClickListener(this));
		weiboLoginButton.setOnClickListener(new LoginClickListener(this));
		registerButton.setOnClickListener(new LoginClickListener(this));
		qqLoginButton.setOnClickListener(new LoginClickListener(this));
		backButton.setVisibility(View.GONE);
	}

	// 触发异步操作，调用webservice
	final void sendLogin() {
		// A loginType other than 0, 1 or 2 leaves userName and password at their previous values.
		if(loginType.equals("2")){
			if(StringUtil.isNull(nameEdit.getText().toString())){
				ToastUtils.showTextToast(LoginActivity.this, "用户名不能为空");
				return;
			}
			if(StringUtil.isNull(passwordEdit.getText().toString())){
				ToastUtils.showTextToast(LoginActivity.this, "密码不能为空");
				return;
			}
			userName=nameEdit.getText().toString();
			password=passwordEdit.getText().toString();
		}else if(loginType.equals("0")){
			userName=qqUserId;
			// Third-party logins send an empty password, with the nickname, gender and avatar
			// fields carrying the platform profile. For a normal login those fields hold whatever
			// an earlier authorization left, or empty strings.
			password = "";
		}else if(loginType.equals("1")){
			userName=weiboUserId;
			password = "";
		}
		this.showDialog(null);
		this.setErrorHandler(loginHandler);
		try {
			Uoi uoi = new Uoi("logTC");
			uoi.set("UNAME", userName);
			uoi.set("PWORD", password);
			uoi.set("logtype", loginType);
			uoi.set("PHONETYPE", "3");
			uoi.set("MNAME", nickName);
			uoi.set("SEX", gender);
			uoi.set("Image", avatarUrl);
			this.sendExchange(this, uoi);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void authorizeQq(){
		QQ qq=new QQ(this);
		qq.setPlatformActionListener(new LoginShareListener(this));
		qq.authorize();
	}
	final void authorizeWeibo(){
		SinaWeibo sinaWeibo = new SinaWeibo(this);  
		sinaWeibo.setPlatformActionListener(new LoginShareListener(this)); 
		sinaWeibo.authorize();
	}

	@Override  
	protected void onResume() {  
		super.onResume();  
	}  

	@Override
	public void callbackByExchange(Uoi uoi, Uoo uoo) {
		System.out.println("======uoo========>>"+uoo.oForm.toString());
		try {
			if (uoo.iCode > 0){
				if(uoi.sService.equals("logTC")){
					String result=uoo.getString("MSG");
					// Either the code "1" or the success text counts as success, and any other MSG
					// is shown as a toast.
					if(result.equals("1")||result.equals("登录成功")){
						DataSet ds=uoo.getDataSet("DS");
						LoginSession session = new LoginSession();
						session.setLevel(uoo.getString("ISP"));
			
						// ISP "0" rows are read with the sub-user column names, and any other ISP
						// value uses the member columns.
						if (uoo.getString("ISP").equals("0")) {
							// The same session object is filled, installed and saved once per row.
							// With several rows, the last row's values end up current.
							for (int i = 0; i < ds.size(); i++) {
								Row row = ds.get(i);
								session.setAccount(row.getString("SUB_USER"));
								// The session keeps the password that was sent, not a value from
								// the server, so for third-party logins it is empty.
								session.setPassword(password);
								session.setRegion(row.getString("ADS"));
								session.setSex(row.getString("SEX"));
								session.setMno(row.getString("MEMBER_NO"));
								session.setNickname(row.getString("SUB_USER_ALIAS"));
								session.setSubUserId(row.getString("SUB_USER_ID"));
								LoginSession.getInstance().setInstance(session);
								QdodoApplication.preferences.edit().putString("loginType",loginType).commit();
								DatabaseDao.saveMember(session);
							}
						} else {
							for (int i = 0; i < ds.size(); i++) {
								Row row = ds.get(i);
								session.setAvatar(row.getString("IMAGE"));
								session.setPassword(password);
								session.setRegion(row.getString("ADS"));
								session.setSex(row.getString("SEX"));
								session.setLoginToken(row.getString("TOKEN"));
								session.setMno(row.getString("MNO"));
								session.setNickname(row.getString("MNAME"));
								if(loginType.equals("2")){
									session.setAccount(row.getString("UNAME"));
								}else{
									// Third-party accounts drop the first three characters of
									// UNAME; for example, "abc12345" becomes "12345".
									session.setAccount(row.getString("UNAME").substring(3));
								}
								session.setMobile(row.getString("MOBILE"));
								session.setRealName(row.getString("TNAME"));
								session.setEmailAddress(row.getString("EMAIL")==null?"":row.getString("EMAIL"));
								LoginSession.getInstance().setInstance(session);
								QdodoApplication.preferences.edit().putString("loginType",loginType).commit();
								// loginName stores the name that was sent, and onCreate later
								// reads it to prefill the name field.
								QdodoApplication.preferences.edit().putString("loginName",userName).commit();
								DatabaseDao.saveMember(session);
							}
						}
						QdodoApplication.getInstance();
						// 读取百度推送的用户id和通道id
						String userId = QdodoApplication.preferences.getString(
								"userId", null);
						String channelId = QdodoApplication.preferences.getString(
								"channelId", "");
						// Both push-service ids are read here only to be logged.
						Log.e("", "channelId==" + channelId);
						Log.e("", "userId==" + userId);
						Intent intent = new Intent(this,UpLoadBaiduService.class);
						startService(intent);
						startActivity(new Intent(this,MainActivity.class).putExtra("type", "2"));
						finish();
					}else{
						ToastUtils.showTextToast(this, result);
					}
					dismissDialog();
				}else if(uoi.sService.equals("setUCid")){
					// A setUCid reply also opens the main screen, but leaves the session
					// unchanged.
					startActivity(new Intent(this,MainActivity.class).putExtra("type", "2"));
					finish();
				}
			}
			// Runs for every reply, including a non-positive iCode, so the progress dialog closes
			// even when no branch matched.
			dismissDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		Platform platform = (Platform)msg.obj;
		// arg1 carries the outcome: 1 is success, 2 is failure and 3 is cancellation, and any
		// other value is ignored. msg.obj must be the Platform. On success, any platform whose
		// name is not exactly QQ is treated as Weibo with loginType "1".
		switch(msg.arg1) {  
		case 1: {  
			// 成功
			if(platform.getName().equals("QQ")){
				loginType="0";
				// The avatar URL is the platform icon with ".png" appended. Gender "f" maps to the
				// female text, and any other value maps to male.
				avatarUrl=platform.getDb().getUserIcon()+".png";
				nickName=platform.getDb().getUserName();
				if(platform.getDb().getUserGender().equals("f")){
					gender="女";
				}else{
					gender="男";
				}
				qqUserId = platform.getDb().getUserId();
				sendLogin();
			}else{
				loginType="1";
				avatarUrl=platform.getDb().getUserIcon()+".png";
				nickName=platform.getDb().getUserName();
				if(platform.getDb().getUserGender().equals("f")){
					gender="女";
				}else{
					gender="男";
				}
				weiboUserId = platform.getDb().getUserId();
				sendLogin();
			}
		} break;
		case 2: {  
			Toast.makeText(this, "授权失败!", Toast.LENGTH_SHORT).show();  
		}break;  
		case 3: {  
			Toast.makeText(this, "取消授权", Toast.LENGTH_SHORT).show();  
		}break;  
		}  
		// Returning false lets the receiving Handler run its own handleMessage as well.
		return false;
	}
}
