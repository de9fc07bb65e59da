package com.velvavio.matel.r2.api.models;

import com.velvavio.matel.r2.models.User;

/**
 * Every answer carries a status, whose code 200 means success, and the user the request was made
 * for.
 */
public class BaseApiResponseModel implements java.io.Serializable {

	private Message status;

	private User user;

	public Message getStatus() {
		return status;
	}

	public User getUser() {
		return user;
	}

	public static class Message implements java.io.Serializable {

		private int code;

		private String message;

		public int getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}
	}
}
