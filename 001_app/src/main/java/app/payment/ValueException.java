/*
 * Checked exception carrying only a message, passed to Exception's constructor.
 */
package app.payment;

public final class ValueException extends Exception {
    public ValueException(String message) {
        super(message);
    }
}
