package com.lanlalor.qdodo.model;

import java.io.Serializable;

/**
 * 设备，地图上按序列号显示（Playlist继承它）
 */
public class DeviceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String url; // SN

	public String getUrl() {
		return url;
	}
}
