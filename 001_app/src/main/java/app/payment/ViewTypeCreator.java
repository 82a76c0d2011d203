/*
 * Recreates VIEW_TYPE_VALUE constants from a Parcel for Android's Parcelable mechanism.
 */
package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarelia.smartpay.activity.PaymentNFCActivity;

public final class ViewTypeCreator implements Parcelable.Creator<PaymentNFCActivity.VIEW_TYPE_VALUE>{

    @Override
    public PaymentNFCActivity.VIEW_TYPE_VALUE createFromParcel(Parcel parcel) {
        // Treats the next int as an ordinal: 0 gives the first declared constant, and a value
        // outside values() throws ArrayIndexOutOfBoundsException.
        return PaymentNFCActivity.VIEW_TYPE_VALUE.values()[parcel.readInt()];
    }

    @Override
    public PaymentNFCActivity.VIEW_TYPE_VALUE[] newArray(int size) {
        return new PaymentNFCActivity.VIEW_TYPE_VALUE[size];
    }
}
