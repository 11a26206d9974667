/*
 * Stand-in for the juts framework's output value object (outside code that no registry serves):
 * the reply of one exchange, with the fields its callers read.
 */
package com.juts.framework.vo;

import java.util.HashMap;

public class OVO {
	public String sService;
	public int iCode;
	public String sMsg;
	public String sExp;
	/** Reply values by key: a String, or a DataSet for a list. */
	public HashMap oForm = new HashMap();
}
