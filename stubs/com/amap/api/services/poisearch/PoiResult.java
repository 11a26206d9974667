/* Stands in for the AMap SDK's PoiResult: the places a PoiSearch.Query found (null when none). */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {
	private final PoiSearch.Query query;
	private final ArrayList<PoiItem> pois;

	PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois) {
		this.query = query;
		this.pois = pois;
	}

	public PoiSearch.Query getQuery() {
		return query;
	}

	public ArrayList<PoiItem> getPois() {
		return pois;
	}

	/** Cities to search in instead: the stand-in knows no cities, so none. */
	public List<SuggestionCity> getSearchSuggestionCitys() {
		return new ArrayList<SuggestionCity>();
	}
}
