package app.payment;

/**
 * Selects the public constructor of PaymentOneClickAuth's AuthPollThread; it carries nothing.
 */
public final class AuthPollAccess {
    private AuthPollAccess() {
    }
}
