/*
 * Shows the activity_srtangeloadedit layout as a screen titled "陌生路段" (unfamiliar road section),
 * hiding the header's next button and handing back-button clicks to StrangeloadeditClickListener.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanlalor.qdodo.BaseActivity;
import com.lanlalor.qdodo.R;

/**
 * 编辑界面
 */
public class StrangeloadeditActivity extends BaseActivity {

	private ImageButton backButton,addButton;
	private TextView titleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_srtangeloadedit);
		
		addButton = (ImageButton) findViewById(R.id.next);
		backButton = (ImageButton) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.title);
		
		// Only the back button gets a listener; next is hidden rather than wired to anything.
		addButton.setVisibility(View.GONE);
		titleView.setText("陌生路段");
		
		backButton.setOnClickListener(new StrangeloadeditClickListener(this));
	}
}
