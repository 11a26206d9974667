/*
 * Stands in for the AMap SDK's RegeocodeAddress. There is no gazetteer: the address of a point is the point itself
 * written out, e.g. "北纬39.909230° 东经116.397428°".
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
	private final String formatAddress;

	RegeocodeAddress(String formatAddress) {
		this.formatAddress = formatAddress;
	}

	public String getFormatAddress() {
		return formatAddress;
	}

	public static String describe(double lat, double lng) {
		return String.format(java.util.Locale.US, "%s%.6f° %s%.6f°", lat >= 0 ? "北纬" : "南纬", Math.abs(lat),
				lng >= 0 ? "东经" : "西经", Math.abs(lng));
	}
}
