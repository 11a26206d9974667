package com.lanlalor.qdodo.model;

import java.io.Serializable;

/**
 * 登录会员（单例），也用作副账号列表的行
 */
public class LoginSession implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final LoginSession instance = new LoginSession();

	private String mno;
	private String level;
	private String account;
	private String password;
	private String nickname;
	private String birthday;
	private String gender;
	private String avatar;
	private String region;
	private String userId;
	private String phone;
	private String signature;
	private String score;
	private String sessionId;
	private String city;
	private String school;
	private String status;
	private String lastLogin;

	public static LoginSession getInstance() {
		return instance;
	}

	/**
	 * 把session的各项复制到单例中，session为null时清空
	 */
	public static void setInstance(LoginSession session) {
		instance.copy(session == null ? new LoginSession() : session);
	}

	/**
	 * 退出登录时清空
	 */
	public void clear() {
		copy(new LoginSession());
	}

	private void copy(LoginSession s) {
		mno = s.mno;
		level = s.level;
		account = s.account;
		password = s.password;
		nickname = s.nickname;
		birthday = s.birthday;
		gender = s.gender;
		avatar = s.avatar;
		region = s.region;
		userId = s.userId;
		phone = s.phone;
		signature = s.signature;
		score = s.score;
		sessionId = s.sessionId;
		city = s.city;
		school = s.school;
		status = s.status;
		lastLogin = s.lastLogin;
	}

	/** 会员号（MNO） */
	public String getMno() {
		return mno;
	}

	public void setMno(String mno) {
		this.mno = mno;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setLastLogin(String lastLogin) {
		this.lastLogin = lastLogin;
	}

}
