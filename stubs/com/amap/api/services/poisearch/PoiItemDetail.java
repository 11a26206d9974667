/* Stands in for the AMap SDK's PoiItemDetail: a found place with its details (the code never asks for one). */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class PoiItemDetail extends PoiItem {
	public PoiItemDetail(LatLonPoint point, String title) {
		super(point, title);
	}
}
