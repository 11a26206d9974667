/*
 * Lists one device's electronic fences (ptype "0") or unfamiliar road sections (any other ptype)
 * and sends server requests to load, switch and delete them. onCreate reads the uid and ptype
 * extras, binds a ScheduleAdapter over boxes and calls loadBoxes. The listener classes set
 * position, isDelete and the row's new state, then call editBox. callbackByExchange fills boxes
 * from getBoxes replies and confirms or rolls back edittheBox replies, and FenceHandler, installed
 * as the error handler, rolls back the same way. A child screen returning result code 1 clears and
 * reloads the list.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.juts.framework.vo.DataSet;
import com.juts.framework.vo.Row;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.BaseActivity;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.adapter.ScheduleAdapter;
import com.lanlalor.qdodo.model.Article;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.viewbase.SwipeListView;

import java.util.ArrayList;

public class FenceActivity extends BaseActivity {
	
	private ImageButton backButton,addButton;
	private TextView titleView,tipView,descView,noteView;
	private SwipeListView listView;
	
	String userId;
	String pType;
	
	ArrayList boxes;
	ScheduleAdapter adapter;
	
	/**
	 * Index into boxes of the row the pending edit acts on. callbackByExchange and FenceHandler
	 * read it when the reply arrives, so it must be set before editBox is called.
	 */
	int position = 0;//点击的position

	/**
	 * True while the pending edit is a delete. On success the row is removed; on failure no state
	 * is restored, because a delete changes nothing locally before the reply.
	 */
	boolean isDelete = false;

	/**
	 * loadBoxes sets "0" and editBox sets "1". FenceHandler restores a row's state only when this
	 * is "1", so a failed list load leaves every row alone.
	 */
	String toggleFlag = "0";//"1"为开关、删除请求，"0"为加载列表
	
	Handler handler = new FenceHandler(this);
	
	@Override
	public void callbackByExchange(Uoi uoi, Uoo uoo) {
		System.out.println("=====uoo========>>"+uoo.oForm.toString());
		try {
			// Replies with iCode 0 or less skip all handling; only the final dismissDialog runs
			// for them.
			if (uoo.iCode>0) {
				if (uoi.sService.equals("getBoxes")) {
					DataSet dataSet = uoo.getDataSet("DS");
					for (int i = 0; i < dataSet.size(); i++) {
						Row row = dataSet.get(i);
						// Each server column is stored in the Article member named after it (ALIAS
						// in alias, LAT in latitude, and so on). editBox reads them back under
						// the same keys, so both mappings must change together.
						Article article = new Article();
						article.setAlias(row.getString("ALIAS"));
						article.setBeginTime(row.getString("BTIME"));
						article.setDay(row.getString("DAY"));
						article.setEndTime(row.getString("ETIME"));
						article.setLatitude(row.getString("LAT"));
						article.setLongitude(row.getString("LON"));
						article.setPid(row.getString("PID"));
						article.setPoints(row.getString("POINT"));
						article.setPointType(row.getString("PTYPE"));
						article.setSideLength(row.getString("SIDELENGTH"));
						article.setState(row.getString("STATE"));
						article.setUid(row.getString("UID"));
						article.setPno(row.getString("PNO"));
						// Rows are appended and never replace earlier ones. This is why
						// onActivityResult clears boxes before it reloads: otherwise the list
						// would hold every row twice.
						boxes.add(article);
					}
					adapter.notifyDataSetChanged();
					dismissDialog();
				}else if (uoi.sService.equals("edittheBox")) {
					String result = uoo.getString("MSG");
					// For a switch, the listener has already flipped the row's state, so success
					// keeps it. For a delete, the row at position is removed only now, after the
					// server has accepted.
					if (result.equals("1")) {
						ToastUtils.showTextToast(FenceActivity.this, "修改成功");
						if (isDelete) {
							boxes.remove(position);
							adapter.notifyDataSetChanged();
						}
					}else if (result.equals("-1")) {
						ToastUtils.showTextToast(FenceActivity.this, "修改失败");
						if (!isDelete) {
							// A rejected switch flips the row back: a row set to "1" before the
							// request returns to "0", and a row set to "0" returns to "1".
							if (((Article)boxes.get(position)).getState().equals("1")) {//关
								((Article)boxes.get(position)).setState("0");
							}else{//开
								((Article)boxes.get(position)).setState("1");
							}
							adapter.notifyDataSetChanged();
						}
					}else{
						// Any MSG other than "1" or "-1" is shown as the toast text itself and
						// then rolled back the same way as "-1".
						ToastUtils.showTextToast(FenceActivity.this, result);
						if (!isDelete) {
							if (((Article)boxes.get(position)).getState().equals("1")) {//关
								((Article)boxes.get(position)).setState("0");
							}else{//开
								((Article)boxes.get(position)).setState("1");
							}
							adapter.notifyDataSetChanged();
						}
					}
					dismissDialog();
				}
			}
			dismissDialog();
		} catch (Exception e) {
			// An exception skips the rest of the reply handling and is only printed.
			e.printStackTrace();
		}
	}
	
	/**
	 * 开关、删除围栏
	 * */
	final void editBox(String action,String state,int position,String pType){
		// Marks the request as an edit so FenceHandler rolls the row back on an error. The dialog
		// shown here is closed by the reply or by the handler.
		toggleFlag = "1";
		showDialog(null);
		setErrorHandler(handler);
		try {
			Uoi uoi = new Uoi("edittheBox");
			uoi.set("UID",userId);
			uoi.set("action",action);
			uoi.set("MNO", LoginSession.getInstance().getMno());
			// Every field except action, PTYPE and STATE is copied from the Article at position,
			// so the server receives the whole stored entry with only its state replaced. A delete
			// passes the row's current state unchanged.
			uoi.set("PID", ((Article)boxes.get(position)).getPid());
			uoi.set("LON",((Article)boxes.get(position)).getLongitude());
			uoi.set("LAT",((Article)boxes.get(position)).getLatitude());
			uoi.set("ALIAS",((Article)boxes.get(position)).getAlias());
			uoi.set("BTIME",((Article)boxes.get(position)).getBeginTime());
			uoi.set("ETIME",((Article)boxes.get(position)).getEndTime());
			uoi.set("PTYPE",pType);
			uoi.set("SIDELENGTH",((Article)boxes.get(position)).getSideLength());
			uoi.set("DAY",((Article)boxes.get(position)).getDay());
			uoi.set("STATE",state);//开关
			uoi.set("DPOINT",((Article)boxes.get(position)).getPoints());
			sendExchange(this, uoi);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取电子围栏/陌生路段
	 * */
	private void loadBoxes(String pType){
		// The flag is cleared so that an error during the load restores no row.
		toggleFlag = "0";
		showDialog(null);
		setErrorHandler(handler);
		try {
			Uoi uoi = new Uoi("getBoxes");
			uoi.set("UID", userId);
			uoi.set("PTYPE", pType);//0电子围栏，1陌生路段
			sendExchange(this, uoi);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode, so any child returning 1 triggers a reload: the
		// add screen (request 3) and the edit screen (request 1) alike.
		switch (resultCode) {
		case 1:
			// Clearing first is required because the getBoxes handling appends rows rather than
			// replacing them.
			boxes.clear();
			adapter.notifyDataSetChanged();
			loadBoxes(pType);
			break;

		default:
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fence);
		
		addButton = (ImageButton) findViewById(R.id.next);
		backButton = (ImageButton) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.title);
		tipView = (TextView) findViewById(R.id.fence_tip);
		descView = (TextView) findViewById(R.id.fence_desc);
		noteView = (TextView) findViewById(R.id.fence_note);
		listView = (SwipeListView) findViewById(R.id.fence_list);
		
		addButton.setImageResource(R.drawable.btn_add);
		
		userId = getIntent().getStringExtra("uId");
		// The ptype extra must be present, because equals is called on it; "0" selects the fence
		// texts and any other value the road-section texts.
		pType = getIntent().getStringExtra("ptype");
		boxes = new ArrayList<Article>();
		
		if (pType.equals("0")) {
			titleView.setText("电子围栏");
			noteView.setText("电子围栏说明");
			tipView.setText(getStringById(R.string.exit_title));
			descView.setText(getStringById(R.string.fence_desc));
		}else{
			titleView.setText("陌生路段");
			noteView.setText("陌生路段说明");
			tipView.setText(getStringById(R.string.exit_title));
			descView.setText(getStringById(R.string.strange_desc));
		}
		// The adapter wraps the same boxes list, so rows added or removed in the callback appear
		// after notifyDataSetChanged. The FenceClickListener given to it reads the row index from
		// the clicked view's tag for delete and toggle.
		adapter = new ScheduleAdapter(FenceActivity.this,new FenceClickListener(this), boxes,pType,listView.getRightViewWidth(),listView);
		listView.setAdapter(adapter);
		
		// The list is requested once here; later refreshes come only from onActivityResult.
		loadBoxes(pType);
		
		addButton.setOnClickListener(new FenceClickListener(this));
		backButton.setOnClickListener(new FenceClickListener(this));
		
		listView.setOnItemClickListener(new FenceItemClickListener(this));
		
		adapter.setCheckedChangeListener(new FenceCheckListener(this));
	}
}
