/*
 * Defines four trusted-execution-environment error kinds. Each constant's toString joins its name,
 * a space and a readable message, so FIRMWARE_UPDATE_REQUIRED prints as "FIRMWARE_UPDATE_REQUIRED
 * Firmware update required".
 */
package com.talnobex.deviceerrata.model;

public enum TEEError {
    TEE_NOT_SUPPORTED, FIRMWARE_UPDATE_REQUIRED, SECURITY_POLICY_UDPATE_REQUIRED, TUI_NOT_SUPPORTED;

    @Override
    public String toString() {
        StringBuilder teeError = new StringBuilder(name());
        teeError = teeError.append(" ");
        switch (this) {
            case TEE_NOT_SUPPORTED:
                teeError = teeError.append("TEE not supported on this device");
                break;
            case FIRMWARE_UPDATE_REQUIRED:
                teeError = teeError.append("Firmware update required");
                break;
            case SECURITY_POLICY_UDPATE_REQUIRED:
                teeError = teeError.append("Security policy update required");
                break;
            case TUI_NOT_SUPPORTED:
                teeError = teeError.append("Trusted UI not supported");
                break;
            // Runs only for a constant added without a case of its own here, keeping the name
            // prefix and appending a generic message.
            default:
                teeError = teeError.append("unKnown Error");
                break;
        }

        return teeError.toString();
    }
}
