package app.payment;

import app.text.StringDecoder;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity_;
import com.brarelia.smartpay.activity.PaymentQuickSignActivity;

public class OpenPaymentInfoAuthListener
  implements DialogInterface.OnClickListener
{
  public final PaymentQuickSignActivity activity;

  public OpenPaymentInfoAuthListener(PaymentQuickSignActivity paramPaymentQuickSignActivity)
  {
    this.activity = paramPaymentQuickSignActivity;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    Intent localIntent = new Intent(this.activity, PaymentInfoAuthActivity_.class);
    localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    localIntent.putExtra(StringDecoder.decode("", 'A', 'e', '\u0003'), this.activity.payerId);
    localIntent.putExtra(StringDecoder.decodeShort("", '\u0011', '\u0004'), PaymentQuickSignActivity.getOrderId(this.activity));
    localIntent.putExtra(StringDecoder.decode("", '\\', '\u001c', '\0'), this.activity.payToken);
    localIntent.putExtra(StringDecoder.decodeShort("", '\u0004', '\0'), this.activity.merchantName);
    localIntent.putExtra(StringDecoder.decode("", '\u00e2', '/', '\u0003'), this.activity.tranId);
    localIntent.putExtra(StringDecoder.decode("", '\u00ad', 'j', '\u0003'), PaymentQuickSignActivity.getRequestTime(this.activity));
    localIntent.putExtra(StringDecoder.decodeShort("", '\u000e', '\u0002'), PaymentQuickSignActivity.getSignatureData(this.activity));
    localIntent.putExtra(StringDecoder.decodeShort("", '(', '\u0002'), this.activity.extraCode);
    localIntent.putExtra(StringDecoder.decode("", '\u00bf', '\u001d', '\u0003'), this.activity.cardCode);
    localIntent.putExtra(StringDecoder.decode("", '\u0085', 'e', '\u0001'), this.activity.certNo);
    localIntent.putExtra(StringDecoder.decodeShort("", '\u00c5', '\0'), PaymentQuickSignActivity.getPayerName(this.activity));
    localIntent.putExtra(StringDecoder.decode("", 'R', '4', '\u0001'), PaymentQuickSignActivity.class.getSimpleName());
    localIntent.putExtra(StringDecoder.decode("", '\u00c9', '\u009c', '\u0002'), PaymentQuickSignActivity.getQuickSignType(this.activity));
    localIntent.putExtra(StringDecoder.decodeShort("", '=', '\u0005'), PaymentQuickSignActivity.isSubmitted(this.activity));
    localIntent.putExtra(StringDecoder.decode("", '\u00a4', '>', '\u0003'), this.activity.retryCount);
    localIntent.putExtra(StringDecoder.decodeShort("", '\u00b1', '\u0004'), this.activity.requestType);
    localIntent.putExtra(StringDecoder.decode("", 'L', '\u00ca', '\u0002'), this.activity.maxAttempts);
    this.activity.startActivity(localIntent);
    this.activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
    this.activity.finish();
  }
}
