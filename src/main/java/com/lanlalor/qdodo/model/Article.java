package com.lanlalor.qdodo.model;

import java.io.Serializable;

/**
 * 电子围栏/陌生路段。getBoxes的行用note/author/...这组名字，TrackingFragment的listUnit行用
 * beginTime/latitude/...这组名字，两组名字按服务器列对应同一字段
 */
public class Article implements Serializable {

	private static final long serialVersionUID = 1L;

	private String note;      // ALIAS
	private String author;    // BTIME = beginTime
	private String date;      // ETIME = endTime
	private String source;    // DAY = day
	private String title;     // LAT = latitude
	private String content;   // LON = longitude
	private String link;      // PID
	private String tag;       // POINT = points
	private String summary;   // PTYPE = pointType
	private String extra;     // SIDELENGTH = sideLength
	private String category;  // STATE = isOpen = id
	private String image;     // UID = uid
	private String remark;    // PNO

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setBeginTime(String beginTime) {
		this.author = beginTime;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setEndTime(String endTime) {
		this.date = endTime;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setDay(String day) {
		this.source = day;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLatitude(String latitude) {
		this.title = latitude;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setLongitude(String longitude) {
		this.content = longitude;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setPoints(String points) {
		this.tag = points;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setPointType(String pointType) {
		this.summary = pointType;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setSideLength(String sideLength) {
		this.extra = sideLength;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setIsOpen(String isOpen) {
		this.category = isOpen;
	}

	/** 围栏状态（STATE），编辑时发回 */
	public String getId() {
		return category;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUid() {
		return image;
	}

	public void setUid(String uid) {
		this.image = uid;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
