package com.velvavio.matel.r2.api.models;

/**
 * data is the download path, optionally followed by "_PROMATEL_" and the new db code.
 */
public class SyncApiResponseModel2 extends BaseApiResponseModel {

	private String data;

	public String getData() {
		return data;
	}
}
