package com.lanlalor.qdodo.activity.consult;

import android.content.Intent;

import com.teltetra.fg.IFGFragmentListener;
import com.lanlalor.qdodo.model.OrderInfo;

class ConsultResultListener implements IFGFragmentListener{
	final ConsultFragment fragment;
	
	ConsultResultListener(ConsultFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onActivityResult(Object... obj) {
		// Index 1 holds the result code, index 2 the returned Intent. Case 1 is the code that
		// BackClickListener returns.
		int resultCode = (Integer) obj[1];
		Intent data = (Intent) obj[2];
		switch (resultCode) {
		case 1:
			OrderInfo info = (OrderInfo) data.getSerializableExtra("info");
			// Matches on the information id, so the returned copy with its updated
			// collection flag replaces the old entry. If nothing matches, the list stays as it
			// was.
			for (int i = 0; i < fragment.items.size(); i++) {
				if (((OrderInfo) fragment.items.get(i)).getInformationId().equals(info.getInformationId())) {
					fragment.items.set(i, info);
					break;
				}
			}
			fragment.adapter.notifyDataSetChanged();
			break;
		}
	}
	
	@Override
	public void onResume() {
		
	}
}
