/*
 * Serializable bean for one device, holding the device's column strings plus the list of fence
 * Articles that belong to it.
 */
package com.lanlalor.qdodo.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 设备，成员按listUnit的列命名（DIFF、ALIAS、SN、UID、REMAININGTIME），fences是它的电子围栏
 */
public class Playlist implements Serializable {

	private static final long serialVersionUID = 1L;

	private String diff;          // DIFF
	private String sn;            // SN
	private String name;          // ALIAS
	private String uid;           // UID
	private String remainingTime; // REMAININGTIME
	/**
	 * Created empty with each Playlist and never replaced; with no setter, fences are added
	 * through the list getFences returns.
	 */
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

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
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

	/**
	 * Returns the live list, not a copy, so changes made through it change this device.
	 */
	public ArrayList<Article> getFences() {
		return fences;
	}
}
