package com.velvavio.matel.r2.data;

/**
 * Mutable holder whose fields start as false, 0 and null until a caller sets them.
 */
public class RecordFlags {
	
	public boolean active;
	public int count;
	public String label;

}
