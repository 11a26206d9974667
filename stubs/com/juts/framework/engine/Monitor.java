/*
 * Stand-in for the juts framework's monitor (outside code that no registry serves): records a Log on standard output.
 */
package com.juts.framework.engine;

import com.juts.framework.exp.JException;
import com.juts.framework.vo.Log;

public class Monitor {

	public static void logic(Log log) throws JException {
		System.out.println("[Monitor] " + log);
	}
}
