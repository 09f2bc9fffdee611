package com.zalrorix.b2b.menhu3.service.model;

import com.zalrorix.android.model.BaseModel;

/**
 * The reply to a change: its result code; the message is the base's.
 */
public class ResultModel extends BaseModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as the server's text; it is not parsed to a number.
	 */
	private String rs;

	public String getRs() {
		return rs;
	}

	public void setRs(String rs) {
		this.rs = rs;
	}
}
