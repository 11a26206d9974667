/*
 * Serializable bean for one track point; all values are kept as strings and nothing is validated.
 */
package com.lanlalor.qdodo.model;

import java.io.Serializable;

/**
 * 轨迹点，地址解析后按坐标匹配
 */
public class ContactInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String latitude;
	private String longitude;
	private String address;
	/**
	 * Only "0" has a stated meaning; other values are left to callers.
	 */
	private String out;       // "0" 停留
	private String time;
	/**
	 * Write-only: no member of this class reads it.
	 */
	private String totalMile;
	/**
	 * Defaults to "0" and has no setter; only deserialized instances can carry another value.
	 */
	private String queryMode = "0"; // 定位方式："0" 无法判定，"1" GPS，其他 基站

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getOut() {
		return out;
	}

	public void setOut(String out) {
		this.out = out;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTotalMile(String totalMile) {
		this.totalMile = totalMile;
	}

	public String getQueryMode() {
		return queryMode;
	}
}
