/*
 * A callback taking an integer code and an untyped payload whose meaning the caller sets.
 */
package com.teltetra.fg;

public interface ICallListener {
	void call(int code, Object data);
}
