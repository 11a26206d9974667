/*
 * Stands in for the AMap SDK's PoiSearch. There is no gazetteer: a keyword that is itself a point ("lat,lng") finds
 * that point; any other keyword finds nothing (getPois() null); category and city narrow nothing. The result arrives on the main thread with code 0.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
	private final Handler handler;
	private final Query query;
	private OnPoiSearchListener listener;

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}

	public static class Query {
		private final String keyword;
		private int pageSize = 20;

		public Query(String keyword, String category, String city) {
			this.keyword = keyword;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}
	}

	public PoiSearch(Context context, Query query) {
		handler = new Handler(context.getMainLooper());
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void searchPOIAsyn() {
		final OnPoiSearchListener target = listener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onPoiSearched(new PoiResult(query, find(query)), 0);
				}
			}
		});
	}

	private static ArrayList<PoiItem> find(Query query) {
		String[] parts = query.keyword == null ? new String[0] : query.keyword.trim().split("\\s*,\\s*");
		try {
			if (parts.length == 2 && query.pageSize > 0) {
				ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
				pois.add(new PoiItem(new LatLonPoint(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]))));
				return pois;
			}
		} catch (NumberFormatException notAPoint) {
			// a keyword other than a point: nothing found
		}
		return null;
	}
}
