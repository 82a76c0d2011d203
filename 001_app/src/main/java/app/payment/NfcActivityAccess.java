package app.payment;

/**
 * Selects the public constructor of the NFC screen's threads (NfcAuthThread, NfcPollingThread);
 * it carries nothing.
 */
public final class NfcActivityAccess {
    private NfcActivityAccess() {
    }
}
