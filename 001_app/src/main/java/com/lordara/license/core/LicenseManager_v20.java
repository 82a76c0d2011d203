package com.lordara.license.core;

import com.lordara.license.LicenseException;
import com.lordara.license.LicenseManager;
import com.lordara.license.LicenseVerifier;

import java.util.ArrayList;

/**
 * Licence manager of the version 2 licence files: the text holds one licence per product.
 */
public class LicenseManager_v20 extends LicenseManager {

	private final String licenseData;

	public LicenseManager_v20(String licenseData) {
		this.licenseData = licenseData;
	}

	/** The verifier of the licence for the product; fails when the file has none for it. */
	@Override
	protected LicenseVerifier createVerifier(String productName) throws LicenseException {
		ArrayList licenses = new LicenseParser().parseLicenses(licenseData);
		if (licenses != null) {
			for (int i = 0; i < licenses.size(); i++) {
				LicenseInfo info = (LicenseInfo) licenses.get(i);
				if (productName.equals(info.getProduct()) || productName.equals(info.getName())) {
					return new DefaultLicenseVerifier(info, new LicenseValidator(0, 0));
				}
			}
		}
		throw new LicenseException(LicenseException.INVALID_PRODUCT, productName);
	}
}
