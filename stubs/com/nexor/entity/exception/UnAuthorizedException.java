// Stand-in for the licensing client library, which can't be had: the server refuses the request.
package com.nexor.entity.exception;

public class UnAuthorizedException extends NexorBaseException {

	public UnAuthorizedException(String message) {
		super(message);
	}
}
