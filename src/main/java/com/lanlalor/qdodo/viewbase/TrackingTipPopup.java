/*
 * Full-screen prompt with three variants chosen by type: version information with two info rows, a
 * stop-tracking question, or a device-deletion warning. Ok reports to the caller's listener,
 * cancel dismisses through TrackingTipDismissListener, and TrackingTipTouchListener swallows
 * touches on the free area.
 */
package com.lanlalor.qdodo.viewbase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalor.qdodo.R;

public class TrackingTipPopup extends PopupWindow {
	private View contentView;
	private Button okButton;
	private Button cancelButton;
	private TextView titleText;
	private RelativeLayout firstRow;
	private RelativeLayout secondRow;
	private TextView headerText;
	private TextView extraText;
	private TextView messageText;

	public TextView getTitleText() {
		return titleText;
	}

	@SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
	public TrackingTipPopup(Context context, OnClickListener clickListener,
			String type) {

		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.trackingtippopup, null);

		okButton = (Button) contentView.findViewById(R.id.ok);

		cancelButton = (Button) contentView.findViewById(R.id.cancel);

		titleText = (TextView) contentView.findViewById(R.id.title_text);
		headerText = (TextView) contentView.findViewById(R.id.header_text);
		extraText = (TextView) contentView.findViewById(R.id.extra_text);
		messageText = (TextView) contentView.findViewById(R.id.message_text);

		firstRow = (RelativeLayout) contentView.findViewById(R.id.firstRow);
		secondRow = (RelativeLayout) contentView.findViewById(R.id.secondRow);

		// type must be non-null, since equals is called on it. Only "2" and "1" are matched
		// exactly; anything else, such as "3" or an empty string, falls to the deletion warning.
		if (type.equals("2")) {
			// "2" shows the header meaning version information and both rows, hiding the single
			// message line.
			headerText.setText("版本信息");
			messageText.setVisibility(View.GONE);

			firstRow.setVisibility(View.VISIBLE);
			secondRow.setVisibility(View.VISIBLE);
		} else if (type.equals("1")) {
			// "1" uses the reminder header and asks whether to stop tracking, with the rows
			// hidden.
			headerText.setText("温馨提示");
			messageText.setVisibility(View.VISIBLE);

			firstRow.setVisibility(View.GONE);
			secondRow.setVisibility(View.GONE);

			messageText.setText("您是否停止追踪？");
		} else{
			// The default branch warns that deleting the device means its location can no longer
			// be obtained.
			headerText.setText("温馨提示");
			messageText.setVisibility(View.VISIBLE);

			firstRow.setVisibility(View.GONE);
			secondRow.setVisibility(View.GONE);

			messageText.setText("警告！删除该设备将无法获取位置信息");
		}

		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(new TrackingTipDismissListener(this));

		this.setContentView(contentView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.mypopupwindow_anim_style);
		this.setBackgroundDrawable(new ColorDrawable(0xB0000000));

		contentView.setOnTouchListener(new TrackingTipTouchListener(this));
	}

}
