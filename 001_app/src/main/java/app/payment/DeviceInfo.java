package app.payment;

/** What the device check (CertiManager's device helper) found: CertiDevicesListener registers the TrustZone OTP on SUPPORTED. */
public enum DeviceInfo {
    SUPPORTED,
    NOT_SUPPORTED
}
