/*
 * Holds the user's name, id and password as plain strings with getters and setters; nothing here
 * checks or changes them.
 */
package com.zalrorix.b2b.menhu3.service.model;

import com.zalrorix.android.model.BaseModel;

/**
 * The logged-in user.
 */
public class UserModel extends BaseModel {

	private static final long serialVersionUID = 1L;

	private String userName;
	private String userId;
	private String password;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
