/*
 * Serializable bean for one news item read from the server; each field keeps its column's string
 * value unparsed, and the setters accept anything, including null.
 */
package com.lanlalor.qdodo.model;

import java.io.Serializable;

/**
 * 资讯
 */
public class OrderInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String infoText;      // INFO_TEXT 正文
	/**
	 * Kept as the server's text; no date format is assumed or checked.
	 */
	private String releaseTime;   // REL_TIME 发布时间
	/**
	 * createTime and status are write-only here: they are set, but no getter exposes them.
	 */
	private String createTime;    // CRE_TIME
	/**
	 * equals and hashCode are not overridden, so two beans with the same informationId are still
	 * unequal.
	 */
	private String informationId; // INFORMATION_ID
	private String logoUrl;       // LOGO_URL
	private String status;        // STATUS
	private String title;         // TITLE
	private String logoText;      // LOGOTEXT
	/**
	 * Null until setCollection runs, so compare with "1".equals(...) to avoid a
	 * NullPointerException.
	 */
	private String collection;    // COLLECTION，"1" 已收藏

	public String getInfoText() {
		return infoText;
	}

	public void setInfoText(String infoText) {
		this.infoText = infoText;
	}

	public String getReleaseTime() {
		return releaseTime;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getInformationId() {
		return informationId;
	}

	public void setInformationId(String informationId) {
		this.informationId = informationId;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLogoText() {
		return logoText;
	}

	public void setLogoText(String logoText) {
		this.logoText = logoText;
	}

	public String getCollection() {
		return collection;
	}

	public void setCollection(String collection) {
		this.collection = collection;
	}
}
