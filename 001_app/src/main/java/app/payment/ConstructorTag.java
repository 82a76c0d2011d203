package app.payment;

/**
 * Selects the public constructor of PaymentInfoAuthActivity's ActivityLooperThread2; it carries nothing.
 */
public final class ConstructorTag {
    private ConstructorTag() {
    }
}
