/*
 * Callback that receives decoded data together with its barcode format.
 */
package app.payment;

public interface DataReceiver {
	void onGetData(final BarcodeFormat format, final String data);
}
