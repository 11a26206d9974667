/*
 * Edits an existing sub-account using the add-account layout: onCreate fills the three fields from
 * a LoginSession passed under the "userinfo" extra and keeps its sub-user id in recordId.
 * saveAccount applies the same checks as the add screen, then sends an "editSUser" exchange.
 * Unlike the add screen, MNO comes from the LoginSession singleton instead of a parameter. A reply
 * with MSG "1" sets result code 2 and finishes, so FuaccountActivity reloads; any other MSG text
 * is shown as a toast.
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
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.util.AppUtil;

public class EditaccountActivity extends BaseActivity {
	
	private ImageButton backButton;
	private Button saveButton;
	EditText aliasEdit;
	EditText accountEdit;
	EditText passwordEdit;
	String recordId;
	
	Handler handler = new EditaccountHandler(this);
	
	/**
	 * The first failing check shows a toast and nothing is sent. The password must be non-empty,
	 * must have no Chinese characters and must be at least 6 characters long, so "secret" (6)
	 * passes and "abcde" (5) fails. sid is sent as SID without any check.
	 */
	final void saveAccount(String action, String alias, String mailName, String password, String sid) {
		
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
			// MNO is read from the singleton at send time, so it belongs to whichever user is
			// current at that moment.
			session.set("MNO", LoginSession.getInstance().getMno());
			session.set("SID", sid);
			sendExchange(this, session);
		}
	}
	
	@Override
	public void callbackByExchange(Uoi session, Uoo response) {
		
		// the exchange concerns account passwords, so only the code is logged
		System.out.println("-----editSUser----------"+response.iCode);
		
		try {
		
			if (session != null && response.iCode > 0) {
				
				if (session.sService.equals("editSUser")) {
					
					String result = response.getString("MSG");
					
					if (result.equals("1")) {
					
						ToastUtils.showTextToast(this, "修改成功！");
						// Result code 2 tells FuaccountActivity that an edit finished; it reloads
						// for 2 just as it does for 1.
						setResult(2);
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
		// This screen reuses activity_addaccount, so the view ids below are the add screen's ids.
		setContentView(R.layout.activity_addaccount);
		
		backButton = (ImageButton)findViewById(R.id.ib_header_back);
		saveButton = (Button)findViewById(R.id.btn_addaccount_save);
		
		aliasEdit = (EditText)findViewById(R.id.et_addaccount_alias);
		accountEdit = (EditText)findViewById(R.id.et_addaccount_account);
		passwordEdit = (EditText)findViewById(R.id.et_addaccount_password);
		
		backButton.setOnClickListener(new EditaccountClickListener(this));
		aliasEdit.setOnClickListener(new EditaccountClickListener(this));
		accountEdit.setOnClickListener(new EditaccountClickListener(this));
		passwordEdit.setOnClickListener(new EditaccountClickListener(this));
		saveButton.setOnClickListener(new EditaccountClickListener(this));
		
		// Without this extra the fields stay empty and recordId stays null.
		LoginSession account = (LoginSession) this.getIntent().getSerializableExtra("userinfo");
		if(account != null) {
			
			String alias = account.getSubAlias();
			String mailName = account.getSubAccount();
			String password = account.getSubPassword();
			recordId = account.getSubUserId();
			
			aliasEdit.setText(alias);
			accountEdit.setText(mailName);
			passwordEdit.setText(password);
			
			// Places each cursor at the end of its prefilled text.
			aliasEdit.setSelection(alias.length());
			passwordEdit.setSelection(password.length());
			accountEdit.setSelection(mailName.length());
		}
	}
}
