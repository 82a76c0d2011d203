/*
 * Holds no state; its constructor returns at once and does nothing.
 */
package app.payment;

public final class Placeholder3
{
    public Placeholder3() {
        try {
            return;
        }
        catch (Exception ex) {
            throw ex;
        }
    }
}
