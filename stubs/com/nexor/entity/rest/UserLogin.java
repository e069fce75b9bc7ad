// Stand-in for the licensing client library, which can't be had: the login request.
package com.nexor.entity.rest;

public class UserLogin {
	private String email;
	private String pass;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}
}
