// Stand-in for the licensing client library, which can't be had: the licence is refused.
package com.nexor.entity.exception;

public class LicenseInvalidException extends NexorBaseException {

	public LicenseInvalidException(String message) {
		super(message);
	}
}
