/*
 * Lists the current user's sub-accounts in a swipe list and lets the user delete one or open the
 * add and edit screens. loadAccounts sends "getSUser" for the user's MNO; callbackByExchange
 * rebuilds accountList from the "ds" rows as LoginSession objects and refreshes RecordAdapter,
 * which holds the same list instance. Deleting goes through sendAccountAction, which sends
 * "editSUser" built from the row at selectedIndex; on MSG "1" that row is removed locally instead
 * of reloading the list. Returning from a child screen with result 1 or 2 triggers a full reload.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;

import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.juts.framework.vo.DataSet;
import com.juts.framework.vo.Row;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.BaseActivity;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.adapter.RecordAdapter;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.viewbase.SwipeListView;

import java.util.ArrayList;

public class FuaccountActivity extends BaseActivity {
	
	private ImageButton rightButton;
	private ImageButton backButton;
	private SwipeListView accountListView;
	/**
	 * Holds LoginSession items and is the same instance passed to RecordAdapter, so changing it
	 * and then calling notifyDataSetChanged updates the list view.
	 */
	ArrayList accountList;
	private RecordAdapter accountAdapter;
	/**
	 * Must point at the row being acted on before sendAccountAction is called; it picks both the
	 * fields that are sent and the row removed on success.
	 */
	int selectedIndex;
	
	Handler handler = new FuaccountHandler(this);
	
	/**
	 * Alias, account and password come from the row at selectedIndex, while SID comes from the id
	 * argument, so both must refer to the same record.
	 */
	void sendAccountAction(String action, String id) {
		
		showDialog((String) null);
		setErrorHandler(handler);
		
		Uoi session = new Uoi("editSUser");
		session.set("action", action);
		session.set("SALIAS", ((LoginSession) accountList.get(selectedIndex)).getSubAlias());
		session.set("SUSER", ((LoginSession) accountList.get(selectedIndex)).getSubAccount());
		session.set("SPWD", ((LoginSession) accountList.get(selectedIndex)).getSubPassword());
		session.set("MNO", LoginSession.getInstance().getMno());
		session.set("SID", id);
		sendExchange(this, session);
	}
	
	private void loadAccounts() {
		
		showDialog((String) null);
		setErrorHandler(handler);
		
		Uoi session = new Uoi("getSUser");
		try {
			
			session.set("MNO", LoginSession.getInstance().getMno());
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		sendExchange(this, session);
	}
	
	@Override
	public void callbackByExchange(Uoi session, Uoo response) {
		
		try {
		
			if (session != null && response.iCode > 0) {
				
				// the response carries account passwords, so only the code is logged
				System.out.println("-----7898----------"+response.iCode);
				
				if (session.sService.equals("getSUser")) {
					
					// The list is cleared before filling, so a reload after an add or edit
					// replaces the rows instead of appending duplicates.
					accountList.clear();
					DataSet ds = response.getDataSet("ds");
					
					for (int i=0; i<ds.size(); i++) {
		            	
		            	Row row = ds.get(i);
		            	LoginSession account = new LoginSession();
		            	
		            	account.setSubAlias(row.getString("SALIAS"));
		            	account.setChannelId(row.getString("ChannelId"));
		            	account.setSubAccount(row.getString("SUSER"));
		            	// The row's userId column goes into mno, while its mno column goes into
		            	// ownerMno.
		            	account.setMno(row.getString("userId"));
		            	account.setSubPassword(row.getString("SPWD"));
		            	account.setSubUserId(row.getString("SID"));
		            	account.setOwnerMno(row.getString("mno"));
		            	accountList.add(account);
		            }
					accountAdapter.notifyDataSetChanged();
					
					dismissDialog();
					
				} else if (session.sService.equals("editSUser")) {
					
					String result = response.getString("MSG");
					
					if (result.equals("1")) {
						
						// On success the row is trimmed locally without a new request; setItems
						// passes the same list back to the adapter.
						accountList.remove(selectedIndex);
						accountAdapter.setItems(accountList);
						accountAdapter.notifyDataSetChanged();
						
						ToastUtils.showTextToast(this, "删除成功！");
					} else {
						
						ToastUtils.showTextToast(this, result);
					}
					
					dismissDialog();
				}
				
				dismissDialog();
			}
			
			dismissDialog();
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only resultCode is checked and requestCode is ignored. AddaccountActivity returns 1 and
		// EditaccountActivity returns 2, so any child that finishes with either value causes a
		// reload.
		switch (resultCode) {
		
		case 1: // add
			loadAccounts();
			break;
			
		case 2: // edit
			loadAccounts();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fuaccount);
		
		rightButton = (ImageButton)findViewById(R.id.ib_header_right);
		backButton = (ImageButton)findViewById(R.id.ib_header_back);
		
		rightButton.setOnClickListener(new FuaccountClickListener(this));
		backButton.setOnClickListener(new FuaccountClickListener(this));
		
		accountListView = (SwipeListView)findViewById(R.id.slv_list);
		accountList = new ArrayList();
		accountAdapter = new RecordAdapter(this, accountList, new FuaccountClickListener(this), accountListView.getRightViewWidth(), accountListView);
		accountListView.setAdapter(accountAdapter);
		accountAdapter.notifyDataSetChanged();
		accountListView.setOnItemClickListener(new FuaccountItemClickListener(this));
		
		// The first load runs after the adapter is attached, so the callback can refresh it.
		loadAccounts();
	}
}
