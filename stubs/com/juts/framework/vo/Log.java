/*
 * Stand-in for the juts framework's log record (outside code that no registry serves); PosLog extends it.
 */
package com.juts.framework.vo;

public class Log {
}
