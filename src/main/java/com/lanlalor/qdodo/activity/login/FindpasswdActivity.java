/*
 * Requests a password reset for a mobile number. requestPassword validates the phone field and
 * sends a rebackPasssword exchange. callbackByExchange shows the server's answer in a ResultPopup
 * and starts one of two helper threads, depending on whether MSG was "1". The popup, the back
 * button and the submit button each get a FindpasswdClickListener bound to this activity.
 */
package com.lanlalor.qdodo.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.BaseActivity;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.util.AppUtil;
import com.lanlalor.qdodo.viewbase.ResultPopup;

public class FindpasswdActivity extends BaseActivity{

	private ImageButton menuButton;
	private ImageButton backButton;
	private Button submitButton;
	private TextView titleView;
	ResultPopup resultPopup;
	EditText phoneEdit;
	Handler handler = new FindpasswdHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpasswd);
		titleView= (TextView) findViewById(R.id.tv_app_title);
		backButton = (ImageButton) findViewById(R.id.back_btn);
		menuButton = (ImageButton) findViewById(R.id.btnMenu);
		submitButton= (Button) findViewById(R.id.lookback_btn);
		phoneEdit= (EditText) findViewById(R.id.edit_phone_number);
		backButton.setOnClickListener(new FindpasswdClickListener(this));
		submitButton.setOnClickListener(new FindpasswdClickListener(this));
		resultPopup = new ResultPopup(this, new FindpasswdClickListener(this), null);
		titleView.setText("找回密码");
		menuButton.setVisibility(View.GONE);
	}
	
	// 触发异步操作，调用webservice
	final void requestPassword() {
		// Empty input is rejected before the format check, so each case gets its own toast, and no
		// dialog or request is started.
		if(StringUtil.isNull(phoneEdit.getText().toString())){
			ToastUtils.showTextToast(FindpasswdActivity.this, "请输入手机号码！");
		}else{
			if(!AppUtil.isMobileNumber(phoneEdit.getText().toString())){
				ToastUtils.showTextToast(FindpasswdActivity.this, "请输入正确的手机号码！");
			}else{
				this.showDialog(null);
				this.setErrorHandler(handler);
				try {
					Uoi uoi = new Uoi("rebackPasssword");
					uoi.set("MOBILE", phoneEdit.getText().toString());
					this.sendExchange(this, uoi);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public void callbackByExchange(Uoi uoi, Uoo uoo) {
		System.out.println("=====uoo========>>"+uoo.oForm.toString());
		try {
			if (uoo.iCode > 0){
				if(uoi.sService.equals("rebackPasssword")){
					String msg=uoo.getString("MSG");
					// On MSG "1" the popup shows the sent string resource and
					// FindpasswdTimeoutThread starts. Any other MSG is displayed as it is, and
					// FindpasswdDelayThread starts instead.
					if(msg.equals("1")){
						resultPopup.getMessageView().setText(R.string.findpasswd_sent);
						// menuButton is hidden but still attached to the window, so it can serve
						// as the parent view for the centred popup.
						resultPopup.showAtLocation(menuButton, Gravity.CENTER, 0, 0);
						new FindpasswdTimeoutThread(this).start();
					}else{
						resultPopup.getMessageView().setText(msg);
						resultPopup.showAtLocation(menuButton, Gravity.CENTER, 0, 0);
						new FindpasswdDelayThread(this).start();
					}
					dismissDialog();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
