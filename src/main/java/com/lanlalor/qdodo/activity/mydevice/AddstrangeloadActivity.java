/*
 * Sets up the unfamiliar-road-section screen. It inflates act_strangeload and sets the header
 * title. It hides the header's right button. Only the back action gets a listener, an
 * AddStrangeloadClickListener holding this activity.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanlalor.qdodo.BaseActivity;
import com.lanlalor.qdodo.R;

/**
 * 添加陌生路段
 * 
 */
public class AddstrangeloadActivity extends BaseActivity {
	private ImageButton backButton, hiddenButton;
	private TextView titleView;
	



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_strangeload);
		hiddenButton=(ImageButton) findViewById(R.id.base_header_right);
		backButton=(ImageButton) findViewById(R.id.base_header_action);
		titleView=(TextView) findViewById(R.id.base_header_title);
		// The right header button is hidden, so back is the only header action.
		hiddenButton.setVisibility(View.GONE);
		titleView.setText("陌生路段");
		backButton.setOnClickListener(new AddStrangeloadClickListener(this));

	}

}
