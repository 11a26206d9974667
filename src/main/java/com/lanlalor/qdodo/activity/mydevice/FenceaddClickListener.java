/*
 * Handles the fence screen's buttons. Save adds or edits depending on flag. The two address fields
 * set markerType and then open SearchAddressActivity for the current city. The toggle opens or
 * closes the drawer, and back hides the keyboard and finishes.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.content.Intent;
import android.view.View;

import com.lanlalor.qdodo.R;

/**
 * 电子围栏页面--点击事件监听
 * 
 */
class FenceaddClickListener implements View.OnClickListener {
	final FenceaddActivity activity;
	Intent intent;

	FenceaddClickListener(FenceaddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击保存按钮
		case R.id.btn_save:
			// flag "0" adds a fence and "1" edits it with its stored state; any other flag makes
			// save do nothing.
			if (activity.flag.equals("0")) { // 添加电子围栏--发起请求
				activity.addBox(activity.pType);
			
			} else if (activity.flag.equals("1")) { // 编辑电子围栏--发起请求
				activity.editBox("edit",activity.boxBean.getState(),activity.pType);
				
			}
			break;
		// 点击起始地址按钮
		case R.id.tv_address:
			// "0" marks the start address, and FenceGeocodeListener reads it to choose
			// addressView.
			activity.markerType = "0";
			// 起始地址选择页面
			intent = new Intent(activity, SearchAddressActivity.class);
			intent.putExtra("city", activity.city);
			// Both address buttons use request code 1; only the markerType set just before tells
			// the start and destination requests apart.
			activity.startActivityForResult(intent, 1);
			break;
		// 点击目的地址按钮
		case R.id.tv_location:
			activity.markerType = "1";
			// 目的地址选择页面
			intent = new Intent(activity, SearchAddressActivity.class);
			intent.putExtra("city", activity.city);
			activity.startActivityForResult(intent, 1);
			break;
		// 点击收缩/展开按钮
		case R.id.btn_submit:
			// The arrow icon follows the drawer: up while opening, down after closing.
			if (!activity.drawer.isOpened()) {
				activity.submitButton.setBackgroundResource(R.drawable.arrow_up_menu_collapsed_icon);
				activity.drawer.open();
			} else {
				activity.drawer.close();
				activity.submitButton.setBackgroundResource(R.drawable.arrow_down_menu_collapsed_icon);
			}
			break;
		// 点击返回箭头
		case R.id.btn_back:
			com.lanlalor.qdodo.util.AppUtil.hideKeyboard(activity.nameEdit);
			activity.finish();
			break;			
		default:
			break;
		}
	}

}
