package app.payment;

/**
 * Selects the public constructor of PaymentInfoAuthActivity's ActivityWatchThread; it carries nothing.
 */
public final class AccessMarker {
    private AccessMarker() {
    }
}
