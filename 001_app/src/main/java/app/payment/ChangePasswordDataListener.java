/*
 * Passes a received result string on to the password-change activity's handleReceivedData, but
 * only for barcode formats that the switch table maps to case 1.
 */
package app.payment;

import com.brarelia.smartpay.activity.ChangePasswordMainActivity;

public class ChangePasswordDataListener implements DataReceiver {
   public final ChangePasswordMainActivity activity;

   public ChangePasswordDataListener(ChangePasswordMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onGetData(BarcodeFormat barcodeFormat, String result) {
      switch (SwitchMapHolder.BARCODE_FORMAT_CASES[barcodeFormat.ordinal()]) {
         case 1:
            this.activity.handleReceivedData(result);
            break;
         // Every other format is dropped without effect.
         default:
            break;
      }
   }
}
