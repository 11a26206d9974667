/*
 * Shows the activity_straggedit layout as a screen titled "电子围栏" (electronic fence), with the
 * header's next button hidden and back clicks handled by FenceeditClickListener.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanlalor.qdodo.BaseActivity;
import com.lanlalor.qdodo.R;

public class FenceeditActivity extends BaseActivity {
	
	private TextView titleView;
	private ImageButton backButton,addButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_straggedit);
		
		titleView = (TextView) findViewById(R.id.title);
		addButton = (ImageButton) findViewById(R.id.next);
		backButton = (ImageButton) findViewById(R.id.back);
		
		// With next hidden, back is the only header button that gets a listener on this screen.
		addButton.setVisibility(View.GONE);
		titleView.setText("电子围栏");
		
		backButton.setOnClickListener(new FenceeditClickListener(this));
	}
}
