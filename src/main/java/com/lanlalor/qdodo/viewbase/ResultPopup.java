package com.lanlalor.qdodo.viewbase;

import android.app.Activity;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.lanlalor.qdodo.R;

/**
 * Shows the result of a request: the layout's success text, or what the caller puts in
 * getMessageView. The caller dismisses it.
 */
public class ResultPopup extends CustomPopup {
	private TextView messageView;

	public ResultPopup(Activity context, OnClickListener clickListener, String tips) {
		super(context, R.layout.resultpopup);
		messageView = (TextView) contentView.findViewById(R.id.message_text);
	}

	public TextView getMessageView() {
		return messageView;
	}
}
