package app.payment;

/**
 * Selects the public constructor of PaymentOneTimeCodeBigViewActivity's OneTimeCodeRefreshThread and OneTimeCodeRefresher; it carries nothing.
 */
public final class AccessTag {
    private AccessTag() {
    }
}
