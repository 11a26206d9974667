/*
 * Passes this log record to the framework Monitor for processing and swallows any JException it
 * throws.
 */
package com.solsalio.android.engine;

import com.juts.framework.engine.Monitor;
import com.juts.framework.exp.JException;
import com.juts.framework.vo.Log;

public class PosLog extends Log {

	public void log(){
		try {
			Monitor.logic(this);
		} catch (JException e) {
			// The failure is only printed, not rethrown, so callers of log never learn that
			// logging failed.
			System.out.println(e.getCode()+":"+e.getMsg()+"->"+e.getExp());
		}
		
	}
}
