/*
 * Address search screen built on the AMap services SDK. Each edit of searchInput asks Inputtips
 * for suggestions for the trimmed text within the city from the "city" extra, and
 * AddressTipsListener receives them. The back and search buttons share AddressSearchClickListener,
 * and list taps go to AddressItemClickListener. When a POI search reply for the stored query
 * contains POIs, the screen ends with result code 1 and the keyword as "address_name".
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.lanlalor.qdodo.BaseActivity;
import com.lanlalor.qdodo.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressActivity extends BaseActivity implements TextWatcher,OnPoiSearchListener{

	private TextView titleView;
	private ImageButton backButton,hiddenButton;
	private Button searchButton;
	
	AutoCompleteTextView searchInput;
	ListView resultList;
	
	List results;
	
	private String city;
	/**
	 * Starts as the empty text; onPoiSearched hands back whatever value it holds at that moment.
	 */
	String keyword = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addresssearch);
		
		titleView = (TextView) findViewById(R.id.title);
		hiddenButton = (ImageButton) findViewById(R.id.next);
		backButton = (ImageButton) findViewById(R.id.back);
		searchButton = (Button) findViewById(R.id.search);
		searchInput = (AutoCompleteTextView) findViewById(R.id.search_input);
		resultList = (ListView) findViewById(R.id.search_list);
		
		titleView.setText("搜索");
		// getStringExtra yields null when the caller sets no "city" extra; the value is passed
		// straight into every tips request.
		city = getIntent().getStringExtra("city");
		
		hiddenButton.setVisibility(View.GONE);
		results = new ArrayList();
		
		searchInput.addTextChangedListener(this);// 添加文本输入框监听事件
		
		backButton.setOnClickListener(new AddressSearchClickListener(this));
		searchButton.setOnClickListener(new AddressSearchClickListener(this));
		
		resultList.setOnItemClickListener(new AddressItemClickListener(this));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A new Inputtips request is issued on every text change, including one for an empty
		// string after the field is cleared. An AMapException is only printed, and that keystroke
		// produces no tips.
		String newText = s.toString().trim();
		Inputtips inputTips = new Inputtips(SearchAddressActivity.this,new AddressTipsListener(this));
		try {
			inputTips.requestInputtips(newText, city);// 第一个参数表示提示关键字，第二个参数为城市
		} catch (AMapException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}


	@Override
	public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {
		System.out.println("=======onPoiItemDetailSearched===========");
	}
	
	private PoiSearch.Query query;// Poi查询条件类
	private PoiResult poiResult; // poi返回的结果
	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		System.out.println("=======onPoiSearched===========");
		// rCode 0 is the only reply code handled; any other reply is ignored without a message.
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				// Only a reply whose query equals the query field is used; any other reply is
				// dropped.
				if (result.getQuery().equals(query)) {// 是否是同一条
					poiResult = result;
					List<PoiItem> poiItems = poiResult.getPois();// 取得poiitem数据
					List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys(); // 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
					
					// The POIs' coordinates are only printed, and the result holds just the
					// keyword. Each pass of the loop sets the same result and calls finish, so one
					// POI or ten end the screen the same way.
					if (poiItems != null && poiItems.size() > 0) {
						for (int i = 0; i < poiItems.size(); i++) {
							System.out.println("======poiItems=======>>"+poiItems.get(i).getLatLonPoint().toString());
							Intent intent = new Intent();
							intent.putExtra("address_name",keyword);
							System.out.println("=======keyWord======"+keyword);
							setResult(1, intent);
							finish();
						}
					} else if (suggestionCities != null&& suggestionCities.size() > 0) {
					}
				}
			}
		}
	}
}
