/*
 * log discards its message, so calls to it produce no output.
 */
package com.velvavio.matel.r2.util;

public class Logger {

	public static void log(String msg) {
	}
}
