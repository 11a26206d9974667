/*
 * Sets up the bind-device screen. It inflates act_adddevice, looks up the header views and the two
 * input fields, and sets the header title. It hides the header's right button. It attaches click
 * handling to the back, confirm and bind buttons. What those clicks do lives in
 * AddDeviceClickListener.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanlalor.qdodo.BaseActivity;
import com.lanlalor.qdodo.R;

/*
 * 绑定设备
 */
public class AdddeviceActivity extends BaseActivity {
	private ImageButton backButton, hiddenButton;
	private Button bindButton,confirmButton;
	private TextView titleView;
	private EditText snInput,nameInput;
	



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_adddevice);
		titleView=(TextView) findViewById(R.id.base_header_title);
		hiddenButton=(ImageButton) findViewById(R.id.base_header_right);
		backButton=(ImageButton) findViewById(R.id.base_header_action);
		bindButton=(Button) findViewById(R.id.btn_bind);
		confirmButton=(Button) findViewById(R.id.btn_add_done);
		snInput=(EditText) findViewById(R.id.edt_seller_num);
		nameInput=(EditText) findViewById(R.id.edt_device_name);
		
		titleView.setText("绑定设备");
		// Only the back action and title are used in the shared header. The right-hand button is
		// hidden.
		hiddenButton.setVisibility(View.GONE);
		// Each of the three buttons gets its own AddDeviceClickListener instance, and each holds a
		// reference to this activity.
		backButton.setOnClickListener(new AddDeviceClickListener(this));
		confirmButton.setOnClickListener(new AddDeviceClickListener(this));
		bindButton.setOnClickListener(new AddDeviceClickListener(this));

	}

}
