package com.lanlalor.qdodo.viewbase;

import android.app.Activity;
import android.view.View.OnClickListener;
import android.widget.RadioGroup;

import com.lanlalor.qdodo.R;

/**
 * Gender choice, opened on sexValue ("男" or "女"). Each change goes to checkListener; OK
 * (ok_button) goes to the caller's listener.
 */
public class AvatarPickerView extends CustomPopup {

	public AvatarPickerView(Activity context, OnClickListener clickListener,
			RadioGroup.OnCheckedChangeListener checkListener, String sexValue) {
		super(context, R.layout.avatarpickerview);
		RadioGroup group = (RadioGroup) contentView.findViewById(R.id.gender_group);
		if ("女".equals(sexValue)) {
			group.check(R.id.female_radio);
		} else if ("男".equals(sexValue)) {
			group.check(R.id.male_radio);
		}
		group.setOnCheckedChangeListener(checkListener);
		bind(R.id.ok_button, clickListener);
		bind(R.id.cancel, new CustomPopupDismissListener(this));
	}
}
