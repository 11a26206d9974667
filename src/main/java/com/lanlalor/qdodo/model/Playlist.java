package com.lanlalor.qdodo.model;

import java.util.ArrayList;

/**
 * 设备，成员按listUnit的列命名（DIFF、ALIAS、SN、UID、REMAININGTIME），fences是它的电子围栏
 */
public class Playlist extends DeviceInfo {

	private static final long serialVersionUID = 1L;

	private String diff;          // DIFF
	private String name;          // ALIAS
	private String uid;           // UID
	private String remainingTime; // REMAININGTIME
	private ArrayList<Article> fences = new ArrayList<Article>();

	public String getDiff() {
		return diff;
	}

	public void setDiff(String diff) {
		this.diff = diff;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** SN，存在DeviceInfo的url里 */
	public String getSn() {
		return url;
	}

	public void setSn(String sn) {
		this.url = sn;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getRemainingTime() {
		return remainingTime;
	}

	public void setRemainingTime(String remainingTime) {
		this.remainingTime = remainingTime;
	}

	public ArrayList<Article> getFences() {
		return fences;
	}
}
