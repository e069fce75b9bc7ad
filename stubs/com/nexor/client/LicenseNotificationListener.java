// Stand-in for the licensing client library, which can't be had: told the result of a licence check.
package com.nexor.client;

public interface LicenseNotificationListener {

	void licenseValid();

	void licenseInvalid();

	void licenseOverdue();
}
