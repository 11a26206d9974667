/*
 * Fetches notices for the userId and channelId stored in preferences through a "getIosBaidu"
 * exchange and saves each parsed notice in the local database. It then shows the messages queried
 * back from the database for the current user's MNO. Because the displayed list comes from
 * DatabaseDao and not from the reply, messages stored earlier appear alongside new ones.
 * messageMaps collects every parsed map for the activity's lifetime. onCreate also builds a
 * confirm popup and binds the clear, back and item listeners.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;

import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.juts.framework.vo.DataSet;
import com.juts.framework.vo.Row;
import com.lanlalor.qdodo.BaseActivity;
import com.lanlalor.qdodo.QdodoApplication;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.adapter.MessageAdapter;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.exchange.ResponseParser;
import com.lanlalor.qdodo.viewbase.SimpleConfirmPopup;
import com.lanlalor.qdodo.viewbase.SwipeListView;

import java.util.ArrayList;
import java.util.HashMap;

public class MymessageActivity extends BaseActivity {
	
	private ImageButton clearButton;
	private ImageButton backButton;
	private SwipeListView messageListView;
	SimpleConfirmPopup messageMenu;
	MessageAdapter messageAdapter;
	/**
	 * Replaced by a new list from queryMessages on each reply; setItems then hands that new list
	 * to the adapter, which was built with the original one.
	 */
	ArrayList messageList;
	private ArrayList messageMaps;
	
	Handler handler = new MymessageHandler(this);
	
	private void loadMessages() {
		
		showDialog((String) null);
		setErrorHandler(handler);
		
		Uoi session = new Uoi("getIosBaidu");
		
		try {
			
			// If either preference is missing, an empty string is sent for that key.
			session.set("UserId", QdodoApplication.preferences.getString("userId", ""));
			session.set("ChannelId", QdodoApplication.preferences.getString("channelId", ""));
			sendExchange(this, session);
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	@Override
	public void callbackByExchange(Uoi session, Uoo response) {
		
		System.out.println("-----uoo----------"+response.oForm.toString());
		
		try {
		
			if (session != null && response.iCode > 0) {
								
				if (session.sService.equals("getIosBaidu")) {
					
					DataSet ds = response.getDataSet("ds");
		            
		            for (int i=0; i<ds.size(); i++) {
		            	
		            	Row row = ds.get(i);
		            	// Each row's CONTEXT text and CTIME value are parsed into one map, which
		            	// is then saved to the database.
		            	HashMap messageMap = ResponseParser.parseNoticeResponse(row.getString("CONTEXT"), row.getString("CTIME"));
		            	messageMaps.add(messageMap);
		            	DatabaseDao.saveMessage(messageMap);
		            }
		            // The query runs after all saves, so this reply's notices are included in the
		            // displayed list.
		            messageList = DatabaseDao.queryMessages(com.lanlalor.qdodo.model.LoginSession.getInstance().getMno());
		            
		            messageAdapter.setItems(messageList);
		            System.out.println("==messageList="+messageList.size());
					messageAdapter.notifyDataSetChanged();
					dismissDialog();
				}
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
			dismissDialog();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymessage);
		
		clearButton = (ImageButton)findViewById(R.id.ib_mymessage_clear);
		backButton = (ImageButton)findViewById(R.id.ib_header_back);
		messageListView = (SwipeListView)findViewById(R.id.slv_list);
		messageList = new ArrayList();
		messageMaps = new ArrayList();
		loadMessages();
		
		// The adapter starts with the empty messageList; the callback later swaps in the queried
		// list through setItems.
		messageAdapter = new MessageAdapter(this, messageList, new MymessageClickListener(this), messageListView.getRightViewWidth(), messageListView);
		messageListView.setAdapter(messageAdapter);
		messageAdapter.notifyDataSetChanged();
		messageMenu = new SimpleConfirmPopup(this, new MymessageClickListener(this));
		
		backButton.setOnClickListener(new MymessageClickListener(this));
		clearButton.setOnClickListener(new MymessageClickListener(this));
		messageListView.setOnItemClickListener(new MymessageItemClickListener(this));
	}
}
