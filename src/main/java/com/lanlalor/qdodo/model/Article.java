/*
 * Plain Serializable bean in which every value is a String exactly as read from a server row, so
 * numbers, times and flags are parsed by callers. Setters store values unchecked and getters
 * return them as stored; pno can be set but has no getter.
 */
package com.lanlalor.qdodo.model;

import java.io.Serializable;

/**
 * 电子围栏/陌生路段，成员按服务器列命名（getBoxes的DS行，TrackingFragment的listUnit的DSE行）
 */
public class Article implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String alias;      // ALIAS
	private String beginTime;  // BTIME
	private String endTime;    // ETIME
	private String day;        // DAY
	private String latitude;   // LAT
	private String longitude;  // LON
	private String pid;        // PID
	/**
	 * Holds the POINT column as one string; splitting it into coordinates is left to callers.
	 */
	private String points;     // POINT
	private String pointType;  // PTYPE
	private String sideLength; // SIDELENGTH
	/**
	 * Filled from either STATE or ISOPEN, depending on which row type the caller maps.
	 */
	private String state;      // STATE, ISOPEN
	private String uid;        // UID
	/**
	 * Write-only: nothing in this class reads pno back.
	 */
	private String pno;        // PNO

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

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

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getPointType() {
		return pointType;
	}

	public void setPointType(String pointType) {
		this.pointType = pointType;
	}

	public String getSideLength() {
		return sideLength;
	}

	public void setSideLength(String sideLength) {
		this.sideLength = sideLength;
	}

	/** 围栏开关状态，"0"关，"1"开 */
	public String getState() {
		// Null until setState is called, so compare as "1".equals(getState()).
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setPno(String pno) {
		this.pno = pno;
	}
}
