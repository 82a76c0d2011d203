package app.payment;

/**
 * Selects the public constructor of PaymentQRCodeActivity's QRCodeWaitThread; it carries nothing.
 */
public final class QRCodeThreadAccess {
    private QRCodeThreadAccess() {
    }
}
