/*
 * Carries one request's inputs (action, URL, POST body) and its results (response text, state)
 * from ExchangeBase's caller to its worker thread and callbacks.
 */
package com.teltetra.exchange;

public class ExchangeBean implements Cloneable {
	private String action = "";// 类别
	private String url;// 网络请求链接
	private String postContent;// post请求的参数
	private String callBackContent;// 返回字符串
	/**
	 * Set to "-1" by ExchangeBase when the request throws.
	 */
	private String state = "0";// 状态
	/**
	 * Filled by ExchangeBase.start with the object that began the request.
	 */
	private Object contextObj;// 启动此请求的上下文
	private Object parseBeanClass;// 传入需要解析的类例如：obj.class

	public ExchangeBean() {

	}

	public ExchangeBean(String action, String url) {
		this.action = action;
		this.url = url;
	}

	public ExchangeBean(String action, String url, String postContent) {
		this(action, url);
		this.postContent = postContent;
	}

	/**
	 * Object.clone makes a shallow copy, so contextObj and parseBeanClass still point to the same
	 * objects. Because the class implements Cloneable the catch should not run, but if it did this
	 * would return null.
	 */
	@Override
	public Object clone() {
		ExchangeBean copy = null;
		try {
			copy = (ExchangeBean) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return copy;
	}

	public String getAction() {
		return action;
	}

	public String getCallBackContent() {
		return callBackContent;
	}

	public Object getContextObj() {
		return contextObj;
	}

	public Object getParseBeanClass() {
		return parseBeanClass;
	}

	public String getPostContent() {
		return postContent;
	}

	public String getState() {
		return state;
	}

	public String getUrl() {
		return url;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setCallBackContent(String callBackContent) {
		this.callBackContent = callBackContent;
	}

	public void setContextObj(Object contextObj) {
		this.contextObj = contextObj;
	}

	public void setParseBeanClass(Object parseBeanClass) {
		this.parseBeanClass = parseBeanClass;
	}

	public void setPostContent(String postContent) {
		this.postContent = postContent;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
