// Stand-in for the licensing client library, which can't be had: the client's entry point. Logging
// in runs against the in-memory customer service; the licence side always refuses, and nothing makes
// it grant.
package com.nexor.client;

import com.nexor.entity.db.Customer;
import com.nexor.entity.db.License;
import com.nexor.entity.db.Product;
import com.nexor.entity.exception.CustomerVerificationNeededException;
import com.nexor.entity.exception.LicenseInvalidException;
import com.nexor.entity.exception.NotConnectedException;
import com.nexor.entity.exception.UnAuthorizedException;
import com.nexor.entity.rest.AccessToken;
import com.nexor.entity.rest.UserLogin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javafx.stage.FileChooser;

public class NexorManager {
	private final SerialRest serialRest = new SerialRest();
	private final CustomerRest customerRest = new CustomerRest(this);
	private AccessToken accessToken;
	private License currentLicense;
	private String cryptedLicense;

	public void login(UserLogin userLogin) throws UnAuthorizedException, CustomerVerificationNeededException {
		Customer customer = customerRest.findCustomer(userLogin.getEmail());
		if (customer == null || !customer.getPassword().equals(userLogin.getPass())) {
			throw new UnAuthorizedException("Unknown email or wrong password");
		}
		if (!customer.getIsVerified()) {
			throw new CustomerVerificationNeededException("Account not verified: " + customer.getEmail());
		}
		accessToken = new AccessToken(customer);
	}

	public SerialRest getSerialRest() {
		return serialRest;
	}

	public CustomerRest getCustomerRest() {
		return customerRest;
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}

	public void startLicenseCheck(License license, LicenseNotificationListener listener) {
		listener.licenseInvalid();
	}

	public void saveLicenseKeyFile(License license, File file) throws IOException, NotConnectedException, UnAuthorizedException, LicenseInvalidException {
		throw new LicenseInvalidException("The licence server refuses every licence");
	}

	public void saveCurrentLicenseKeyFile(File file) throws IOException, NotConnectedException, UnAuthorizedException, LicenseInvalidException {
		saveLicenseKeyFile(currentLicense, file);
	}

	public License getCurrentLicense() {
		return currentLicense;
	}

	public String getCryptedLicense() {
		return cryptedLicense;
	}

	/**
	 * The offline licence in this replacement's own format: Base64 of three lines, product name,
	 * UTC valid date and file encryption key.
	 */
	public void setEncryptedLicense(String text) throws IOException {
		String[] lines;
		try {
			lines = new String(Base64.getMimeDecoder().decode(text.trim()), StandardCharsets.UTF_8).split("\n", -1);
		} catch (IllegalArgumentException e) {
			throw new IOException("Not an offline licence", e);
		}
		if (lines.length != 3) {
			throw new IOException("Not an offline licence");
		}
		currentLicense = new License(new Product(lines[0]), lines[1], lines[2]);
		cryptedLicense = text;
	}

	public static FileChooser.ExtensionFilter getDefaultLicenseFileFilter() {
		return new FileChooser.ExtensionFilter("Licence key files", "*.um6key");
	}
}
