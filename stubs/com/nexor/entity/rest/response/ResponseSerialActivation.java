// Stand-in for the licensing client library, which can't be had: the answer to a serial activation.
package com.nexor.entity.rest.response;

import com.nexor.entity.db.SerialNumber;

public class ResponseSerialActivation {
	private final boolean success;
	private final SerialNumber serialNumber;

	public ResponseSerialActivation(boolean success, SerialNumber serialNumber) {
		this.success = success;
		this.serialNumber = serialNumber;
	}

	public boolean isSuccess() {
		return success;
	}

	public SerialNumber getSerialNumber() {
		return serialNumber;
	}
}
