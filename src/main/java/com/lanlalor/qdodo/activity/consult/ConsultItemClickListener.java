/*
 * Opens `ConsultcontextActivity` for a tapped row. The `OrderInfo` at that position goes along as
 * the "info" extra, and the activity is started for result with request code 1.
 */
package com.lanlalor.qdodo.activity.consult;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ConsultItemClickListener implements AdapterView.OnItemClickListener{
	final ConsultFragment fragment;

    ConsultItemClickListener(ConsultFragment fragment){
		this.fragment = fragment;
	}
    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    Intent intent = new Intent(fragment.getActivity(), ConsultcontextActivity.class);
	    intent.putExtra("info", (Serializable)fragment.items.get(position));
	    fragment.startActivityForResult(intent,1);
	}
	
}
