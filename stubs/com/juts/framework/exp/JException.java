/*
 * Stand-in for the juts framework's exception (outside code that no registry serves): a code, a message and the cause's text.
 */
package com.juts.framework.exp;

public class JException extends Exception {
	private final int code;
	private final String msg;
	private final String exp;

	public JException(int code, String msg, String exp) {
		super(msg);
		this.code = code;
		this.msg = msg;
		this.exp = exp;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getExp() {
		return exp;
	}
}
