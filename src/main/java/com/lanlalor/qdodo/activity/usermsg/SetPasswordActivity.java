/*
 * Screen that changes the logged-in member's password through the "resetPs" exchange service.
 * onCreate wires the submit and back buttons to one SetPasswordClickListener. resetPassword
 * validates the three fields, shows a progress dialog, registers handler with setErrorHandler and
 * sends the request. callbackByExchange reads the reply; on success it stores the new password in
 * LoginSession and the local database, then finishes.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.os.Bundle;
import android.os.Handler;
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
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.util.AppUtil;

public class SetPasswordActivity extends BaseActivity {
	EditText oldPasswordView;
	private EditText newPasswordView;
	private EditText confirmPasswordView;
	private Button submitButton;
	private TextView titleView;
	private ImageButton backButton;
	private ImageButton rightButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password_set_layout);
		titleView=(TextView) findViewById(R.id.title_name);
		rightButton=(ImageButton) findViewById(R.id.right_img);
		backButton=(ImageButton) findViewById(R.id.left_img);;
		submitButton=(Button) findViewById(R.id.submit_btn);
		oldPasswordView=(EditText)findViewById(R.id.old_password_edit);
		newPasswordView=(EditText)findViewById(R.id.set_password_edit);
		confirmPasswordView=(EditText)findViewById(R.id.confirm_password_edit);
		 SetPasswordClickListener clickListener=new SetPasswordClickListener(this);
		this.submitButton.setOnClickListener(clickListener);
		this.backButton.setOnClickListener(clickListener);
        // The header's right image button is hidden and the title set to the reset-password text.
        rightButton.setVisibility(View.GONE);
        titleView.setText("重置密码");
	}

	/**
	 * This field initialiser runs when the activity is constructed, before onCreate, so the
	 * handler already exists when resetPassword registers it.
	 */
	Handler handler = new PasswordHandler(this);

	@Override
	public void callbackByExchange(Uoi oi, Uoo oo) {
		System.out.println("=====uoo========>>" + oo.oForm.toString());
		try {
			// Only a positive iCode is inspected. Any other reply just dismisses the dialog below.
			if (oo.iCode > 0) {
				if (oi.sService.equals("resetPs")) {
					String msg = oo.getString("MSG");
					// MSG "1" means success. Any other MSG text is shown to the user as a toast.
					if (msg.equals("1")) {
						ToastUtils.showTextToast(this, "修改成功");
						// The new password is read from newPasswordView, while the request sent
						// confirmPasswordView. resetPassword checked the two are equal before
						// sending.
						LoginSession.getInstance().setPassword(
								newPasswordView.getText().toString());
						DatabaseDao.updateMember(LoginSession.getInstance());
						finish();
					} else {
						ToastUtils.showTextToast(this, msg);
					}
					dismissDialog();
				}
			}
			// This runs for every callback that does not throw, including other services and
			// non-positive codes, so the dialog is closed in each of those cases.
			dismissDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks run in order and stop at the first failure: old, new and confirm must be non-empty,
	 * new must equal confirm, it must have no Chinese characters, and it must be at least 6
	 * characters long. For example, "abc12" passes all but the length check and shows the length
	 * toast, while "abc123" goes on to the request.
	 */
	final void resetPassword() {
		if (StringUtil.isNull(oldPasswordView.getText().toString())) {
			ToastUtils.showTextToast(this, "原始密码不能为空,请重新输入！");
		} else if (StringUtil.isNull(newPasswordView.getText().toString())) {
			ToastUtils.showTextToast(this, "新密码不能为空,请重新输入！");
		} else if (StringUtil.isNull(confirmPasswordView.getText().toString())) {
			ToastUtils.showTextToast(this, "确认密码不能为空,请重新输入！");
		} else if (!newPasswordView.getText().toString().equals(confirmPasswordView.getText().toString())) {
			ToastUtils.showTextToast(this, "两次密码不一致，请重新输入!");
		} else if (AppUtil.containsChinese(newPasswordView.getText().toString())) {
			ToastUtils.showTextToast(this, "密码不能有中文，请重新输入!");
		} else if (newPasswordView.getText().toString().length()<6) {
			ToastUtils.showTextToast(this, "密码的长度要大于6位，请重新输入!");
		} else {
			// The dialog opened here is closed in callbackByExchange.
			showDialog(null);
			setErrorHandler(handler);
			Uoi uoi = new Uoi("resetPs");
			try {
				uoi.set("MNO", LoginSession.getInstance().getMno());
				uoi.set("ops", oldPasswordView.getText().toString());
				uoi.set("nps", confirmPasswordView.getText().toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			sendExchange(this, uoi);
		}
	}

}
