/*
 * Full-screen popup listing the given items through a TextListAdapter; a row click is reported as
 * a message to the handler field rather than through a listener, and touches on the free area
 * dismiss it.
 */
package com.lanlalor.qdodo.viewbase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.adapter.TextListAdapter;

import java.util.ArrayList;

public class ListPopup extends PopupWindow {
	private View contentView;
	private ListView listView;
	@SuppressWarnings("rawtypes")
	private TextListAdapter adapter;
	/**
	 * Until setHandler replaces it, the default PopupHandler drops every message, so callers must
	 * set their own handler before a row click for the picked position to arrive. A Handler made
	 * without a Looper binds to the constructing thread, which must therefore have one.
	 */
	Handler handler = new PopupHandler(this);

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@SuppressWarnings({ "deprecation", "unchecked", "rawtypes" })
	@SuppressLint("InflateParams")
	public ListPopup(Activity context, OnClickListener clickListener,
			ArrayList list) {

		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.listpopup, null);

		listView = (ListView) contentView.findViewById(R.id.list);
		adapter = new TextListAdapter(context, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ListItemClickListener(this));
		this.setContentView(contentView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setFocusable(true);

		this.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
		contentView.setOnTouchListener(new ListTouchDismissListener(this));
	}

}
