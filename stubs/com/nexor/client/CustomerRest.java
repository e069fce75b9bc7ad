// Stand-in for the licensing client library, which can't be had: its customer service, a sign-in
// service kept in memory for the running program. The verification mail is printed on standard output.
package com.nexor.client;

import com.nexor.entity.db.Customer;
import com.nexor.entity.db.SerialNumber;
import com.nexor.entity.exception.NotConnectedException;
import com.nexor.entity.exception.UnAuthorizedException;
import com.nexor.entity.rest.AccessToken;
import com.nexor.entity.rest.response.ResponseCustomerVerification;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CustomerRest {
	private final NexorManager nexorManager;
	private final List<Customer> customers = new ArrayList<>();
	private final Map<Customer, String> verificationCodes = new HashMap<>();
	private final SecureRandom random = new SecureRandom();

	CustomerRest(NexorManager nexorManager) {
		this.nexorManager = nexorManager;
	}

	Customer findCustomer(String email) {
		for (Customer customer : customers) {
			if (Objects.equals(customer.getEmail(), email)) {
				return customer;
			}
		}
		return null;
	}

	/**
	 * A null customer matches whichever customer the code was made for.
	 */
	public ResponseCustomerVerification verify(Customer customer, String code) throws NotConnectedException, UnAuthorizedException {
		for (Map.Entry<Customer, String> entry : verificationCodes.entrySet()) {
			if ((customer == null || customer == entry.getKey()) && entry.getValue().equals(code)) {
				entry.getKey().setIsVerified(true);
				return new ResponseCustomerVerification(true);
			}
		}
		return new ResponseCustomerVerification(false);
	}

	/**
	 * The registered customer is the edited object itself, so its changed fields, a new email
	 * included, are kept once the sender is known to be logged in as it.
	 */
	public void edit(Customer customer) throws NotConnectedException, UnAuthorizedException {
		AccessToken accessToken = nexorManager.getAccessToken();
		if (accessToken == null || accessToken.getCustomer() != customer) {
			throw new UnAuthorizedException("Only the logged-in customer can be edited");
		}
	}

	public void createNewCustomerWithSerialNumber(Customer customer, SerialNumber serialNumber) throws NotConnectedException, UnAuthorizedException {
		if (findCustomer(customer.getEmail()) != null) {
			throw new UnAuthorizedException("Email already registered: " + customer.getEmail());
		}
		customer.setIsVerified(false);
		customers.add(customer);
		if (serialNumber != null) {
			serialNumber.setCustomer(customer);
		}
		String code = String.valueOf(100000 + random.nextInt(900000));
		verificationCodes.put(customer, code);
		System.out.println("Verification code for " + customer.getEmail() + ": " + code);
	}
}
