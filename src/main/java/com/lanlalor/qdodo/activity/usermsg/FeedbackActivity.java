/*
 * Sends free-text feedback as an "addFeedBack" exchange tagged with the current user's MNO.
 * onCreate sets the title, hides the header's right button and wires the back and submit buttons
 * to FeedbackClickListener. sendFeedback rejects empty text with a toast before any dialog opens.
 * A reply whose MSG is "1" shows success and finishes; any other MSG shows a fixed failure toast
 * and leaves the screen open, so the user can try again.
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
import com.lanlalor.qdodo.model.LoginSession;

public class FeedbackActivity extends BaseActivity {
	
	private TextView titleText;
	private ImageButton rightButton;
	private ImageButton backButton;
	private EditText feedbackEdit;
	private Button submitButton;
	
	Handler handler = new FeedbackHandler(this);
	
	final void sendFeedback() {
		
		// The text is read when this is called and is sent as typed; this method does no trimming.
		String feedbackText = feedbackEdit.getText().toString();
		
		if (StringUtil.isNull(feedbackText)) {
			
			ToastUtils.showTextToast(this, "请输入内容");
			
		} else {
			
			showDialog((String) null);
			setErrorHandler(handler);
			
			try {
				
				Uoi session = new Uoi("addFeedBack");
				session.set("MNO", LoginSession.getInstance().getMno());
				session.set("FTEXT", feedbackText);
				sendExchange(this, session);
				
			} catch (Exception e) {
				
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void callbackByExchange(Uoi session, Uoo response) {
		
		System.out.println("=====uoo========>>"+response.oForm.toString());
		
		try {
		
			// Both conditions are needed; a reply for another service, or with a non-positive
			// code, skips straight to the final dismissDialog.
			if (response.iCode > 0 && session.sService.equals("addFeedBack")) {
					
				String result = response.getString("MSG");
				if (result.equals("1")) {
					
					ToastUtils.showTextToast(this, "反馈成功！");
					finish();
				} else {
					
					ToastUtils.showTextToast(this, "反馈失败！");
				}
				
				dismissDialog();
			}
			
			dismissDialog();
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		
		titleText = (TextView)findViewById(R.id.tv_header_title);
		rightButton = (ImageButton)findViewById(R.id.ib_header_right);
		backButton = (ImageButton)findViewById(R.id.ib_header_back);
		
		feedbackEdit = (EditText)findViewById(R.id.et_feedback_feedback);
		submitButton = (Button)findViewById(R.id.btn_feedback_submit);
		
		backButton.setOnClickListener(new FeedbackClickListener(this));
		submitButton.setOnClickListener(new FeedbackClickListener(this));
		
		titleText.setText("意见反馈");
		rightButton.setVisibility(View.GONE);
	}
}
