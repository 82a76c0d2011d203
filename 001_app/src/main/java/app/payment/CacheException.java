/*
 * Checked exception for cache errors that carries only a message.
 */
package app.payment;

public class CacheException extends Exception {
    public CacheException(final String message) {
        super(message);
    }
}
