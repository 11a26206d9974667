/*
 * Keeps the logged-in member in one shared instance: setInstance and clear copy every field into
 * it instead of replacing it, so references taken earlier from getInstance see the new values. The
 * same class is also built with new for sub-account rows, which never touch the singleton. All
 * fields are plain strings with unchecked setters.
 */
package com.lanlalor.qdodo.model;

import java.io.Serializable;

/**
 * 登录会员（单例），也用作副账号列表的行
 */
public class LoginSession implements Serializable {

	/**
	 * Deserializing makes a separate object, not the one getInstance returns.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Created eagerly at class load and never reassigned, so getInstance never returns null.
	 */
	private static final LoginSession instance = new LoginSession();

	private String mno;
	private String level;
	private String account;
	private String password;
	private String nickname;
	private String sex;
	private String loginToken;
	private String avatar;
	private String region;
	private String mobile;
	private String emailAddress;
	private String realName;
	private String subUserId;
	private String subAlias;
	private String subAccount;
	private String subPassword;
	/**
	 * channelId and ownerMno have setters only; copy is the one place in this class that reads
	 * them.
	 */
	private String channelId;
	private String ownerMno;

	public static LoginSession getInstance() {
		return instance;
	}

	/**
	 * 把session的各项复制到单例中，session为null时清空
	 */
	public static void setInstance(LoginSession session) {
		// Copying from a fresh object reuses copy's field list, so null and clear() reset exactly
		// the same fields.
		instance.copy(session == null ? new LoginSession() : session);
	}

	/**
	 * 退出登录时清空
	 */
	public void clear() {
		// Same as setInstance(null) when called on the singleton; on any other object it empties
		// only that object.
		copy(new LoginSession());
	}

	/**
	 * Field-by-field copy of references; a field added to the class but not listed here is kept
	 * across login and logout.
	 */
	private void copy(LoginSession s) {
		mno = s.mno;
		level = s.level;
		account = s.account;
		password = s.password;
		nickname = s.nickname;
		sex = s.sex;
		loginToken = s.loginToken;
		avatar = s.avatar;
		region = s.region;
		mobile = s.mobile;
		emailAddress = s.emailAddress;
		realName = s.realName;
		subUserId = s.subUserId;
		subAlias = s.subAlias;
		subAccount = s.subAccount;
		subPassword = s.subPassword;
		channelId = s.channelId;
		ownerMno = s.ownerMno;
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

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getSubUserId() {
		return subUserId;
	}

	public void setSubUserId(String subUserId) {
		this.subUserId = subUserId;
	}

	public String getSubAlias() {
		return subAlias;
	}

	public void setSubAlias(String subAlias) {
		this.subAlias = subAlias;
	}

	public String getSubAccount() {
		return subAccount;
	}

	public void setSubAccount(String subAccount) {
		this.subAccount = subAccount;
	}

	public String getSubPassword() {
		return subPassword;
	}

	public void setSubPassword(String subPassword) {
		this.subPassword = subPassword;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setOwnerMno(String ownerMno) {
		this.ownerMno = ownerMno;
	}

}
