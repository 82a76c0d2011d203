package app.payment;

/**
 * Selects the public constructor of PaymentQRCodeActivity's QrCodeLooperThread; it carries nothing.
 */
public final class QrCodeLooperThreadAccess {
    private QrCodeLooperThreadAccess() {
    }
}
