// Stand-in for the licensing client library, which can't be had: the server can't be reached.
package com.nexor.entity.exception;

public class NotConnectedException extends NexorBaseException {

	public NotConnectedException(String message) {
		super(message);
	}
}
