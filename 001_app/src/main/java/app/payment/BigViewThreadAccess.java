package app.payment;

/**
 * Selects the public constructor of PaymentOneTimeCodeBigViewActivity's OneTimeCodeBigViewThread; it carries nothing.
 */
public final class BigViewThreadAccess {
    private BigViewThreadAccess() {
    }
}
