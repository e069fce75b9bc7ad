// Stand-in for the licensing client library, which can't be had: a licence.
package com.nexor.entity.db;

public class License {
	private final Product product;
	private final String licenseValidDateUTC;
	private final String encryptionKeyForLicenseFile;

	public License(Product product, String licenseValidDateUTC, String encryptionKeyForLicenseFile) {
		this.product = product;
		this.licenseValidDateUTC = licenseValidDateUTC;
		this.encryptionKeyForLicenseFile = encryptionKeyForLicenseFile;
	}

	public Product getProduct() {
		return product;
	}

	public String getLicenseValidDateUTC() {
		return licenseValidDateUTC;
	}

	public String getEncryptionKeyForLicenseFile() {
		return encryptionKeyForLicenseFile;
	}
}
