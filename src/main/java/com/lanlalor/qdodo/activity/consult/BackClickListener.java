package com.lanlalor.qdodo.activity.consult;

import android.content.Intent;
import android.view.View;

import com.lanlalor.qdodo.R;

class BackClickListener implements View.OnClickListener {
	final ConsultcontextActivity activity;

	BackClickListener(ConsultcontextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ib_back:
				Intent intent = new Intent();
				// Returns info, whose collection may have been set to "1", with code 1 so
				// ConsultResultListener refreshes the list entry.
				intent.putExtra("info", activity.info);
				activity.setResult(1, intent);
				activity.finish();
				break;
		}
	}
}
