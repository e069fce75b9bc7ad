// Stand-in for the licensing client library, which can't be had: the product a licence is for.
package com.nexor.entity.db;

public class Product {
	private final String name;

	public Product(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
