package com.velvavio.matel.r2.data;

/**
 * Mutable holder whose fields start as false, 0 and null until a caller sets them: whether a sync
 * succeeded, and the backend's status code and message.
 */
public class RecordFlags {
	
	public boolean success;
	public int statusCode;
	public String message;

}
