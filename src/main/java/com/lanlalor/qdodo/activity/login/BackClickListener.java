/*
 * Closes the two-dimensional-code screen when its back button is tapped.
 */
package com.lanlalor.qdodo.activity.login;

import android.view.View;

import com.lanlalor.qdodo.R;

 class BackClickListener implements View.OnClickListener {
	 final TwodimeCodeActivity activity;
	 
	  BackClickListener(TwodimeCodeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		  switch (v.getId())
		  { 
		  // Any other clicked view id falls through to default and does nothing.
		  case R.id.twoback_btn: 
			  activity.finish();
			break; 
		  
		  default:
			break; }
	}
}
