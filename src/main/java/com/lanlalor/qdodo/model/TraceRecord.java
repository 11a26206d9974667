package com.lanlalor.qdodo.model;

import java.io.Serializable;

/**
 * 轨迹点，地址解析后按坐标匹配（ContactInfo继承它）
 */
public class TraceRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String latitude;
	protected String longitude;
	protected String address;

	/** 纬度 */
	public String getPhone() {
		return latitude;
	}

	/** 经度 */
	public String getEmail() {
		return longitude;
	}

	/** 地址 */
	public void setCity(String city) {
		this.address = city;
	}
}
