/*
 * Shows the registration or licence agreement text. onCreate picks the title from the intent's
 * type extra and calls requestAgreement. requestAgreement shows a progress dialog and sends a
 * getFile exchange. callbackByExchange writes the returned str field into the content view and
 * dismisses the dialog.
 */
package com.lanlalor.qdodo.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.lanlalor.qdodo.BaseActivity;
import com.lanlalor.qdodo.R;

public class AgreementActivity extends BaseActivity {

	private ImageButton menuButton;
	private ImageButton backButton;
	private TextView titleView;
	private TextView contentView;
	private String agreementType;//1:注册协议  其他:许可协议
	Handler handler = new AgreementHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		menuButton = (ImageButton) findViewById(R.id.btnMenu);
		backButton = (ImageButton) findViewById(R.id.back_btn);
		titleView= (TextView) findViewById(R.id.tv_app_title);
		contentView=(TextView) findViewById(R.id.tv_agreement_content);
		// 设置事件监听  
		backButton.setOnClickListener(new AgreementBackClickListener(this));
		menuButton.setVisibility(View.GONE);
		Intent intent=getIntent();
		agreementType=intent.getStringExtra("type");
		// Only the exact string "1" selects the registration title, and any other value gets the
		// licence title. The launching intent must carry a non-null type extra.
		if(agreementType.equals("1")){
			titleView.setText("注册协议");
		}else{
			titleView.setText("许可协议");
		}
		requestAgreement();
	}

	// 触发异步操作，调用webservice
	private void requestAgreement() {
		this.showDialog(null);
		// The handler is registered before sendExchange so that it is in place for this request.
		this.setErrorHandler(handler);
		Uoi uoi = new Uoi("getFile");
		this.sendExchange(this, uoi);
	}

	@Override
	public void callbackByExchange(Uoi uoi, Uoo uoo) {
		System.out.println("=====uoo========>>"+uoo.oForm.toString());
		try {
			// A non-positive iCode skips the whole branch, and the content view keeps its previous
			// text.
			if (uoo.iCode > 0){
				if(uoi.sService.equals("getFile")){
					contentView.setText(uoo.getString("str"));
					dismissDialog();
				}
				dismissDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
