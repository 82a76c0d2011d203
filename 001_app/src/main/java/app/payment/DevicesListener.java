/*
 * Single-method callback that receives an integer code when an operation finishes.
 */
package app.payment;

public interface DevicesListener {

    void onDevicesFinish(final int code);
}
