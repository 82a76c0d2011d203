package app.payment;

/**
 * Outcome handed to a {@link DataReceiver} with its data (CertiHandler names it OtpResultType).
 */
public enum BarcodeFormat {
    SUCCESS,
    FAILURE
}
