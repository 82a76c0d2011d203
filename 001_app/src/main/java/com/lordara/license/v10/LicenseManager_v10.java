package com.lordara.license.v10;

import com.lordara.license.LicenseException;
import com.lordara.license.LicenseManager;
import com.lordara.license.LicenseVerifier;

/**
 * LicenseManager_v10 extends the LicenseManager.
 */

public class LicenseManager_v10 extends LicenseManager
{
    private String licenseData = null;

    /**
     * Creates a LicenseManager with the specified license data.
     * @param licenseData license certificate text
     */
    public LicenseManager_v10(String licenseData)
    {
        this.licenseData = licenseData;
    }

    /**
     * Creates the verifier for the license data given to the constructor.
     * @param lic_filename not used
     * @return verifier instance
     * @throws LicenseException
     */
    @Override
    protected LicenseVerifier createVerifier(String lic_filename)
        throws LicenseException
    {
        return new SystemLicenseVerifier(licenseData);
    }
}
