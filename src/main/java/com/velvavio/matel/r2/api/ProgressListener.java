/*
 * Receives cumulative bytes read, total length, and whether the body ended.
 */
package com.velvavio.matel.r2.api;

public interface ProgressListener {
	   void onProgress(long read, long all, boolean done);
}
