/*
 * Popup for choosing a province and city from the AMap offline map province list, with two
 * spinners. The constructor fills provinces and provinceNames in step, preselects the given
 * province and city when they match, and seeds selectedProvince and selectedCity. Its
 * package-private fields are shared state: ProvinceSelectedListener rewrites cityNames,
 * cityAdapter and selectedProvince when the province changes, and CitySelectedListener sets
 * selectedCity. Ok goes to the caller's listener, which reads the choice through the getters.
 */
package com.lanlalor.qdodo.viewbase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapManager.OfflineMapDownloadListener;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.teltetra.common.utils.StringUtil;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.adapter.SimpleTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class OfflineMapPopup extends PopupWindow implements
		OfflineMapDownloadListener {
	private View contentView;
	private Button okButton;
	private Button cancelButton;
	private Spinner provinceSpinner;
	private RelativeLayout provinceLayout;
	private RelativeLayout cityLayout;
	private SimpleTextAdapter provinceAdapter;
	SimpleTextAdapter cityAdapter;
	ArrayList provinceNames;
	ArrayList cityNames;
	String selectedProvince;
	String selectedCity;
	List provinces = new ArrayList();
	private OfflineMapManager offlineMapManager = null;
	Spinner citySpinner;

	public String getSelectedCity() {
		return selectedCity;
	}

	public String getSelectedProvince() {
		return selectedProvince;
	}

	@SuppressWarnings({ "deprecation", "rawtypes", "unchecked" })
	@SuppressLint("InflateParams")
	public OfflineMapPopup(Context context, OnClickListener clickListener,
			String province, String city_text) {

		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// The manager is created with this popup as its download listener, so its callbacks arrive
		// in onDownload.
		offlineMapManager = new OfflineMapManager(context, this);
		contentView = inflater.inflate(R.layout.offlinemappopup, null);

		okButton = (Button) contentView.findViewById(R.id.ok);

		cancelButton = (Button) contentView.findViewById(R.id.cancel);
		provinceLayout = (RelativeLayout) contentView
				.findViewById(R.id.provinceLayout);
		cityLayout = (RelativeLayout) contentView
				.findViewById(R.id.cityLayout);
		citySpinner = (Spinner) contentView.findViewById(R.id.citySpinner);
		provinceSpinner = (Spinner) contentView
				.findViewById(R.id.provinceSpinner);
		provinceNames = new ArrayList();
		cityNames = new ArrayList();
		// The list comes from OfflineMapManager; the entry named 全国概要图 is left out of
		// provinceNames and provinces, so one index serves both.
		provinces = offlineMapManager.getOfflineMapProvinceList();
		// Removing with i-- keeps the scan from skipping the next entry: for [A, 全国概要图, B], i=1
		// removes index 1, i drops to 0, the loop raises it to 1, and B is read; this edits the
		// list the manager returned.
		for (int i = 0; i < provinces.size(); i++) {
			if (!(((OfflineMapProvince) provinces.get(i)).getProvinceName())
					.equals("全国概要图")) {
				provinceNames
						.add(((OfflineMapProvince) provinces.get(i)).getProvinceName());
			} else {
				provinces.remove(i--);
			}
		}
		provinceAdapter = new SimpleTextAdapter(context, provinceNames);
		provinceSpinner.setAdapter(provinceAdapter);

		// A single empty name gives the city spinner one item before any province is applied, so
		// cityNames.get(0) below has an entry.
		cityNames.add("");
		cityAdapter = new SimpleTextAdapter(context, cityNames);
		citySpinner.setAdapter(cityAdapter);

		Log.e("==province====", "======" + province);
		Log.e("==city_text====", "======" + city_text);

		if (!StringUtil.isNull(province)) {

			for (int i = 0; i < provinceNames.size(); i++) {
				if (((String) provinceNames.get(i)).equals(province)) {

					provinceSpinner.setSelection(i, true);
					// 市名称
					if (!StringUtil.isNull(city_text)) {
						cityNames.clear();
						// Index i is valid in provinces only because the loop above kept it
						// aligned with provinceNames.
						for (int j = 0; j < ((OfflineMapProvince) provinces
								.get(i)).getCityList().size(); j++) {
							cityNames
									.add(((OfflineMapProvince) provinces.get(i))
											.getCityList().get(j).getCity());
						}

						// If city_text matches no name, no selection call is made.
						for (int k = 0; k < cityNames.size(); k++) {

							if (((String) cityNames.get(k)).equals(city_text)) {
								citySpinner.setSelection(k);
							}
						}
					}

				}
			}
		}

		okButton.setOnClickListener(clickListener);
		provinceLayout.setOnClickListener(new OfflineMapClickListener(this));
		cityLayout.setOnClickListener(new OfflineMapClickListener(this));

		cancelButton.setOnClickListener(new OfflineMapCancelListener(this));
		// 默认选中
		selectedProvince = (String) provinceNames.get(provinceSpinner.getSelectedItemPosition());
		selectedCity = (String) cityNames.get(0);

		provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(
				this, context));
		citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));

		this.setContentView(contentView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.mypopupwindow_anim_style);
		this.setBackgroundDrawable(new ColorDrawable(0xB0000000));

		contentView.setOnTouchListener(new OfflineMapTouchListener(this));
	}

	/**
	 * Required by OfflineMapDownloadListener; download status callbacks are ignored.
	 */
	@Override
	public void onDownload(int status, int completeCode, String name) {

	}

}
