// Stand-in for the licensing client library, which can't be had: what a successful login grants.
package com.nexor.entity.rest;

import com.nexor.entity.db.Customer;

public class AccessToken {
	private final Customer customer;

	public AccessToken(Customer customer) {
		this.customer = customer;
	}

	public Customer getCustomer() {
		return customer;
	}
}
