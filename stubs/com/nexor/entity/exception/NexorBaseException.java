// Stand-in for the licensing client library, which can't be had: base of its checked errors.
package com.nexor.entity.exception;

public class NexorBaseException extends Exception {

	public NexorBaseException(String message) {
		super(message);
	}
}
