package payment;

import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity;

/**
 * The prepaid screen's gift: the server answers its GitgPaymentRequest in the same form as a
 * charge (the card, the store, the amount paid), and the same way on.
 */
public class GiftPaymentCallback extends ChargePaymentCallback {

	public GiftPaymentCallback(PaymentInfoPrepaidActivity activity) {
		super(activity, null);
	}
}
