package com.lanlalor.qdodo.model;

import java.util.ArrayList;

/**
 * 设备。设备列表用cover/name/url/total/items这组名字，TrackingFragment用diff/alias/sn/uid/fences，
 * 两组名字按服务器列对应同一字段
 */
public class Playlist extends DeviceInfo {

	private static final long serialVersionUID = 1L;

	private String cover;       // DIFF = diff
	private String name;        // ALIAS = alias
	private String total;       // UID = uid
	private String description; // REMAININGTIME
	private ArrayList<Article> items = new ArrayList<Article>(); // = fences

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setDiff(String diff) {
		this.cover = diff;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAlias() {
		return name;
	}

	public void setAlias(String alias) {
		this.name = alias;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSn() {
		return url;
	}

	public void setSn(String sn) {
		this.url = sn;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getUid() {
		return total;
	}

	public void setUid(String uid) {
		this.total = uid;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ArrayList<Article> getItems() {
		return items;
	}

	public ArrayList<Article> getFences() {
		return items;
	}
}
