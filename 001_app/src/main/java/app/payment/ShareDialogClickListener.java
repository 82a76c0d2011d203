package app.payment;

import app.text.StringDecoder;
import android.content.DialogInterface;

import com.brarelia.smartpay.web.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareDialogClickListener implements DialogInterface.OnClickListener {
   public final ShowDialogHandler holder;
   public final CallBackFunction callback;

   public ShareDialogClickListener(ShowDialogHandler holder, CallBackFunction callback) {
      this.holder = holder;
      this.callback = callback;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      this.holder.activity.resultJson = new JSONObject();

      try {
         JSONObject result = this.holder.activity.resultJson;
         String key = StringDecoder.decode("", '3', '\u00d4', '\u0003');
         String value = StringDecoder.transformInterned("", '\u00e7', '\u0002');
         result.put(key, value);
      } catch (JSONException e) {
         e.printStackTrace();
      }

      this.holder.activity.showDialog = false;
      this.callback.onCallBack(this.holder.activity.resultJson.toString());
   }
}
