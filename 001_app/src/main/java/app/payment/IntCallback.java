/*
 * Single-method callback that is handed one int value per onStep call.
 */
package app.payment;

public interface IntCallback {
    void onStep(int value);
}
