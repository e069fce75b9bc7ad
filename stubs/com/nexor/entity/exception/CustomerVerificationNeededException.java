// Stand-in for the licensing client library, which can't be had: the customer has not verified the account yet.
package com.nexor.entity.exception;

public class CustomerVerificationNeededException extends NexorBaseException {

	public CustomerVerificationNeededException(String message) {
		super(message);
	}
}
