package app.payment;

import com.brarelia.smartpay.activity.ChangePasswordMainActivity;

public class ChangePasswordDataListener implements DataReceiver {
   public final ChangePasswordMainActivity activity;

   public ChangePasswordDataListener(ChangePasswordMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onGetData(BarcodeFormat barcodeFormat, String result) {
      switch (SwitchMapHolder.$SwitchMap$app$payment$BarcodeFormat[barcodeFormat.ordinal()]) {
         case 1:
            this.activity.handleReceivedData(result);
            break;
         default:
            break;
      }
   }
}
