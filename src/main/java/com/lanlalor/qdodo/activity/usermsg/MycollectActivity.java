/*
 * Shows the current user's collected information items and lets the user delete one or all of
 * them. loadCollects sends "getInformation" for the user's MNO; the callback turns each "ds" row
 * into an OrderInfo and keeps only those flagged as collected. Deletion goes through
 * sendCollectAction with an action string and an information id. The reply's ACTION value decides
 * the outcome: "deleteall" clears the whole list, and any other action removes only the item at
 * selectedIndex. onCreate builds a confirm/cancel popup, an image loader for the adapter, and item
 * and scroll listeners.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.juts.framework.vo.DataSet;
import com.juts.framework.vo.Row;
import com.teltetra.common.utils.ToastUtils;
import com.teltetra.utils.ImageSpecialLoader;
import com.lanlalor.qdodo.BaseActivity;
import com.lanlalor.qdodo.QdodoApplication;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.adapter.SwipeItemAdapter;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.model.OrderInfo;
import com.lanlalor.qdodo.viewbase.ConfirmCancelPopup;
import com.lanlalor.qdodo.viewbase.SwipeListView;

import java.util.ArrayList;

public class MycollectActivity extends BaseActivity {
	
	private static final String NO_TAG = null;
	private TextView titleText;
	private ImageButton rightButton;
	private ImageButton backButton;
	private SwipeListView collectListView;
	/**
	 * This is the same instance given to SwipeItemAdapter, so changing it and then calling
	 * notifyDataSetChanged updates the view.
	 */
	ArrayList collectList;
	ConfirmCancelPopup collectPopup;
	SwipeItemAdapter collectAdapter;
	/**
	 * The index removed when a single delete succeeds; it must be set to the deleted item before
	 * the reply arrives.
	 */
	int selectedIndex;
	
	ImageSpecialLoader loader;
	Handler handler = new MycollectHandler(this);
	
	/**
	 * Sends MNO, the item id and the action together; anything thrown while building or sending is
	 * only printed.
	 */
	void sendCollectAction(String action, String informationId) {
		
		showDialog(NO_TAG);
		setErrorHandler(handler);
		
		Uoi session = new Uoi("editInformation");
		try {
			
			session.set("MNO", LoginSession.getInstance().getMno());
			session.set("INFORMATION_ID", informationId);
			session.set("action", action);
			sendExchange(this, session);
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	private void loadCollects() {
		
		showDialog(NO_TAG);
		setErrorHandler(handler);
		
		Uoi session = new Uoi("getInformation");
		try {
			
			session.set("MNO", LoginSession.getInstance().getMno());
			sendExchange(this, session);
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	@Override
	public void callbackByExchange(Uoi session, Uoo response) {
		
		System.out.println("-----editInformation----------"+response.oForm.toString());
		
		try {
		
			if (session != null && response.iCode > 0) {
				
				if (session.sService.equals("editInformation")) {
					
					String result = response.getString("MSG");
					// The outcome depends on the ACTION value returned in the reply, not on the
					// action string that was sent.
					String action = response.getString("ACTION");
					
					if (result.equals("1")) {
						
						if (action.equals("deleteall")) {
							
							collectList.clear();
						} else {
							
							// Any action other than "deleteall", including an unknown one, removes
							// exactly one item at selectedIndex.
							collectList.remove(selectedIndex);
						}
						
						collectAdapter.notifyDataSetChanged();
						
						ToastUtils.showTextToast(this, "删除成功！");
					} else {
						
						ToastUtils.showTextToast(this, result);
					}
					
					dismissDialog();
					
				} else if (session.sService.equals("getInformation")) {
					
					// Rows are appended without clearing collectList first; in this code
					// loadCollects runs only from onCreate, so the list starts empty.
					DataSet ds = response.getDataSet("ds");
		            
		            for (int i=0; i<ds.size(); i++) {
		            	
		            	Row row = ds.get(i);
		            	OrderInfo info = new OrderInfo();
		            	
		            	info.setInfoText(row.getString("INFO_TEXT"));
		            	info.setReleaseTime(row.getString("REL_TIME"));
		            	info.setCreateTime(row.getString("CRE_TIME"));
		            	info.setInformationId(row.getString("INFORMATION_ID"));
		            	info.setLogoUrl(row.getString("LOGO_URL"));
		            	info.setStatus(row.getString("STATUS"));
		            	info.setTitle(row.getString("TITLE"));
		            	info.setLogoText(row.getString("LOGOTEXT"));
		            	// Every row is converted to an OrderInfo, but the check below adds it to
		            	// the list only when COLLECTION is "1".
		            	info.setCollection(row.getString("COLLECTION"));
		            	
		            	// only collected items are listed
		            	if (row.getString("COLLECTION").equals("1")) {
		            		collectList.add(info);
		            	}
		            }
		            collectAdapter.notifyDataSetChanged();
					
					dismissDialog();
					
					return;
				}
			}
		
		} catch (Exception e) {
			
			// Only the two success branches and this catch call dismissDialog; a non-positive code
			// or an unmatched service returns without reaching it.
			e.printStackTrace();
			dismissDialog();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollect);
		
		titleText = (TextView)findViewById(R.id.tv_header_title);
		rightButton = (ImageButton)findViewById(R.id.ib_header_right);
		backButton = (ImageButton)findViewById(R.id.ib_header_back);
		collectListView = (SwipeListView)findViewById(R.id.slv_list);
		
		// The title is set here, while the back and right buttons share MycollectClickListener
		// instances, each bound to this activity.
		titleText.setText("我的收藏");
		collectList = new ArrayList();
		
		backButton.setOnClickListener(new MycollectClickListener(this));
		rightButton.setOnClickListener(new MycollectClickListener(this));
		collectPopup = new ConfirmCancelPopup(this, new MycollectClickListener(this), NO_TAG);
		
		loader = new ImageSpecialLoader(this, QdodoApplication.getImageDir(1));
		collectAdapter = new SwipeItemAdapter(this, collectList, loader, new MycollectClickListener(this), collectListView.getRightViewWidth(), collectListView);
		
		collectListView.setAdapter(collectAdapter);
		collectAdapter.notifyDataSetChanged();
		collectListView.setOnItemClickListener(new MycollectItemClickListener(this));
		collectListView.setOnScrollListener(new MycollectScrollListener(this));
		
		// The first load runs after the adapter is attached, so the callback can refresh it.
		loadCollects();
	}
}
