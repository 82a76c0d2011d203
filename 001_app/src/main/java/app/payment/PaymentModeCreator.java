/*
 * Rebuilds a MODE from a parcel by using the stored int as an index into values(). An int out of
 * range throws ArrayIndexOutOfBoundsException.
 */
package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarelia.smartpay.activity.PaymentNFCActivity;

public final class PaymentModeCreator implements Parcelable.Creator<PaymentNFCActivity.MODE> {

	@Override
	public PaymentNFCActivity.MODE createFromParcel(Parcel in) {
		return PaymentNFCActivity.MODE.values()[in.readInt()];
	}

	@Override
	public PaymentNFCActivity.MODE[] newArray(int size) {
		return new PaymentNFCActivity.MODE[size];
	}
}
