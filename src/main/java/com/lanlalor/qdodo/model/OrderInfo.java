package com.lanlalor.qdodo.model;

import java.io.Serializable;

/**
 * 资讯
 */
public class OrderInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderId;  // INFO_TEXT 正文
	private String userName; // REL_TIME 发布时间
	private String phone;    // CRE_TIME
	private String email;    // INFORMATION_ID
	private String address;  // LOGO_URL
	private String note;     // STATUS
	private String city;     // TITLE
	private String remark;   // LOGOTEXT
	private String zipCode;  // COLLECTION，"1" 已收藏

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
