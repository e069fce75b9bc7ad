// Stand-in for the licensing client library, which can't be had: a serial number, tied to the customer who registered with it.
package com.nexor.entity.db;

public class SerialNumber {
	private Customer customer;

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}
}
