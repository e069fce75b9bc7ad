// Stand-in for the licensing client library, which can't be had: the answer to a verification code.
package com.nexor.entity.rest.response;

public class ResponseCustomerVerification {
	private final boolean success;

	public ResponseCustomerVerification(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}
}
