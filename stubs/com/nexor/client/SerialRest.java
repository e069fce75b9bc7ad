// Stand-in for the licensing client library, which can't be had: its serial service. Serials belong
// to the licence side, which always refuses: no serial is activated, and none has a customer.
package com.nexor.client;

import com.nexor.entity.db.SerialNumber;
import com.nexor.entity.exception.NotConnectedException;
import com.nexor.entity.exception.UnAuthorizedException;
import com.nexor.entity.rest.response.ResponseSerialActivation;

public class SerialRest {

	public ResponseSerialActivation activateSerial(String serial) throws NotConnectedException, UnAuthorizedException {
		return new ResponseSerialActivation(false, new SerialNumber());
	}
}
