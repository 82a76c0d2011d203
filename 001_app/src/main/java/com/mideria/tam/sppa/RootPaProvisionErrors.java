package com.mideria.tam.sppa;

/**
 * Text for the error codes that the OTA provisioning service puts in its error broadcast.
 */
final class RootPaProvisionErrors {

    static String GetRootPaProvisioningErrorText(int error) {
        switch (error) {
            case 0:
                return "No error code given";
            case 1:
                return "Provisioning service internal error";
            case 2:
                return "Secure world not available";
            case 3:
                return "Connection to the service enabler failed";
            case 4:
                return "Service enabler refused the request";
            case 5:
                return "Container command failed";
            default:
                return "Unknown provisioning error " + error;
        }
    }

    private RootPaProvisionErrors() {
    }
}
