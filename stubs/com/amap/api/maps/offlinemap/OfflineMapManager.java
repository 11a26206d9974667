/*
 * Stands in for the AMap SDK's OfflineMapManager. Nothing is downloaded (the code only reads the list), so the
 * download listener never hears anything; the province
 * and city list is the data file assets/offlinemap.txt, one province a line: "province:city,city,...".
 */
package com.amap.api.maps.offlinemap;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class OfflineMapManager {
	private final Context context;

	public interface OfflineMapDownloadListener {
		void onDownload(int status, int completeCode, String name);
	}

	public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
		this.context = context;
	}

	public ArrayList<OfflineMapProvince> getOfflineMapProvinceList() {
		ArrayList<OfflineMapProvince> provinces = new ArrayList<OfflineMapProvince>();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("offlinemap.txt"), "UTF-8"));
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (line.startsWith("#")) {
					continue;
				}
				String[] parts = line.split(":", 2);
				OfflineMapProvince province = new OfflineMapProvince(parts[0].trim());
				for (String city : parts[1].split(",")) {
					province.getCityList().add(new OfflineMapCity(city.trim()));
				}
				provinces.add(province);
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return provinces;
	}
}
