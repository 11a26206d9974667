/*
 * Collects an alias, account and password for a new sub-account and submits them as an "editSUser"
 * exchange once local checks pass. saveAccount receives the action and values from the listeners
 * bound in onCreate. A reply whose MSG is "1" sets result code 1 and finishes; FuaccountActivity's
 * onActivityResult then reloads its list. Any other MSG text is shown to the user as a toast.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.BaseActivity;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.util.AppUtil;

public class AddaccountActivity extends BaseActivity {
	
	private ImageButton backButton;
	private Button saveButton;
	EditText aliasEdit;
	EditText accountEdit;
	EditText passwordEdit;
	
	Handler handler = new AddaccountHandler(this);
	
	/**
	 * Checks run in order and stop at the first failure, which shows a toast and sends nothing:
	 * empty alias, empty account, empty password, a password containing Chinese characters, then a
	 * password shorter than 6 characters. For example "abc12" fails on its length of 5, while
	 * "abc123" passes. mno and sid are forwarded as given, without checks.
	 */
	final void saveAccount(String action, String alias, String mailName, String password, String mno, String sid) {
		
		if (StringUtil.isNull(alias)) {
			
			ToastUtils.showTextToast(this, "别名不能为空！");
			
		} else if (StringUtil.isNull(mailName)) {
			
			ToastUtils.showTextToast(this, "账号不能为空！");
			
		} else if (StringUtil.isNull(password)) {
			
			ToastUtils.showTextToast(this, "密码不能为空！");
			
		} else if (AppUtil.containsChinese(password)) {
			
			ToastUtils.showTextToast(this, "密码不能有中文，请重新输入!");
			
		} else if (password.length() < 6) {
			
			ToastUtils.showTextToast(this, "密码的长度要大于6位，请重新输入!");
			
		} else {
			
			showDialog((String) null);
			setErrorHandler(handler);
			
			Uoi session = new Uoi("editSUser");
			session.set("action", action);
			session.set("SALIAS", alias);
			session.set("SUSER", mailName);
			session.set("SPWD", password);
			session.set("MNO", mno);
			session.set("SID", sid);
			sendExchange(this, session);
		}
	}
	
	@Override
	public void callbackByExchange(Uoi session, Uoo response) {
		
		// the exchange concerns account passwords, so only the code is logged
		System.out.println("-----editSUser----------"+response.iCode);
		
		try {
		
			// A null session or a non-positive iCode skips all handling, including the dialog
			// dismissal.
			if (session != null && response.iCode > 0) {
				
				if (session.sService.equals("editSUser")) {
					
					String result = response.getString("MSG");
					
					// MSG "1" marks success; result code 1 lets the calling screen tell an add
					// apart from an edit, which returns 2.
					if (result.equals("1")) {
					
						ToastUtils.showTextToast(this, "添加成功！");
						setResult(1);
						finish();
					} else {
						
						ToastUtils.showTextToast(this, result);
					}
					
					dismissDialog();
				}
				
				dismissDialog();
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addaccount);
		
		backButton = (ImageButton)findViewById(R.id.ib_header_back);
		saveButton = (Button)findViewById(R.id.btn_addaccount_save);
		
		aliasEdit = (EditText)findViewById(R.id.et_addaccount_alias);
		accountEdit = (EditText)findViewById(R.id.et_addaccount_account);
		passwordEdit = (EditText)findViewById(R.id.et_addaccount_password);
		
		// Each view gets its own listener instance bound to this activity.
		backButton.setOnClickListener(new AddaccountClickListener(this));
		aliasEdit.setOnClickListener(new AddaccountClickListener(this));
		accountEdit.setOnClickListener(new AddaccountClickListener(this));
		passwordEdit.setOnClickListener(new AddaccountClickListener(this));
		saveButton.setOnClickListener(new AddaccountClickListener(this));
	}
}
