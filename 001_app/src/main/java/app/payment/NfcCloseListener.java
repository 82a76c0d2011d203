package app.payment;

/**
 * Selects the public constructor of the NFC screen's NfcThread; it carries nothing.
 */
public final class NfcCloseListener {
    private NfcCloseListener() {
    }
}
