/*
 * Lets the Android Parcelable framework rebuild HighpassPLogInfo objects from a Parcel and
 * allocate arrays of them; each interface method hands off to a public typed helper.
 */
package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarenex.secureelementframeworklib.data.HighpassPLogInfo;

public class HighpassPLogInfoCreator implements Parcelable.Creator<HighpassPLogInfo> {

    public HighpassPLogInfo createFromParcelTyped(Parcel in) {
        // The second constructor argument is always null here.
        return new HighpassPLogInfo(in, null);
    }

    @Override
    public HighpassPLogInfo createFromParcel(Parcel in) {
        return this.createFromParcelTyped(in);
    }

    public HighpassPLogInfo[] newArrayTyped(int size) {
        // All elements start as null, and a negative size throws NegativeArraySizeException.
        return new HighpassPLogInfo[size];
    }

    @Override
    public HighpassPLogInfo[] newArray(int size) {
        return this.newArrayTyped(size);
    }
}
