/*
 * Handles reverse-geocode results for `TrackingFragment`. A result's formatted address, with a
 * suffix added, becomes the fragment's `address`. It is then written to the first trace record
 * whose coordinate text matches the queried point, and put into the snippet of every marker at
 * exactly that point. Forward-geocode results are ignored.
 */
package com.lanlalor.qdodo.activity.map;

import com.amap.api.maps.model.Marker;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lanlalor.qdodo.model.ContactInfo;
import com.lanlalor.qdodo.model.Playlist;

class AddressSearchListener implements OnGeocodeSearchListener {
	final TrackingFragment trackingFragment;

	AddressSearchListener(TrackingFragment trackingFragment) {
		this.trackingFragment = trackingFragment;
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geo, int code) {

	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult geo, int code) {
		// Only code 0 with a non-null formatted address goes on. Anything else leaves the fragment
		// unchanged.
		if (code != 0) {
			return;
		} else if (geo == null) {
			return;
		} else if (geo.getRegeocodeAddress() == null
				|| geo.getRegeocodeAddress().getFormatAddress() == null) {
			return;
		}
		trackingFragment.address = geo.getRegeocodeAddress().getFormatAddress() + "附近";

		double lat = geo.getRegeocodeQuery().getPoint().getLatitude();
		double lng = geo.getRegeocodeQuery().getPoint().getLongitude();
		String lats = lat + "";
		String lngs = lng + "";
		// 去掉最后一位，按前缀匹配轨迹记录中的坐标
		lats = lats.substring(0, lats.length() - 1);
		lngs = lngs.substring(0, lngs.length() - 1);

		if (trackingFragment.traceRecords != null) {
			for (int i = 0; i < trackingFragment.traceRecords.size(); i++) {
				// getLatitude() is matched against the latitude text and getLongitude() against the
				// longitude text. Only the first matching record is updated.
				if (((ContactInfo) trackingFragment.traceRecords.get(i)).getLatitude().contains(lats) && ((ContactInfo) trackingFragment.traceRecords.get(i)).getLongitude().contains(lngs)) {
					((ContactInfo) trackingFragment.traceRecords.get(i)).setAddress(trackingFragment.address);
					break;
				}
			}
		}
		if (trackingFragment.markers != null) {
			for (int i = 0; i < trackingFragment.markers.size(); i++) {
				// Markers are compared by exact double equality, unlike the text match above, and
				// all matching markers are updated. The serial number in the snippet comes from
				// the device at `currentIndex`.
				if (lat == ((Marker) trackingFragment.markers.get(i)).getPosition().latitude 
						&& lng == ((Marker) trackingFragment.markers.get(i)).getPosition().longitude) {
					((Marker) trackingFragment.markers.get(i)).setSnippet("设备：" + ((Playlist) trackingFragment.devices.get(trackingFragment.currentIndex)).getSn() + "\n位置：" + trackingFragment.address);
				}
			}
		}
	}
}
