package com.zalrorix.android.model;

import java.io.Serializable;

/**
 * Stand-in for the maker's base library (not available here): the base of every model, carrying
 * the error flag and message of a reply.
 */
public class BaseModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean isError;
	private String msg;

	public boolean isError() {
		return isError;
	}

	public void setIsError(boolean isError) {
		this.isError = isError;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
