/*
 * Parcelable record of six public fields, written to and read from a Parcel in one fixed order.
 */
package com.quarenex.secureelementframeworklib.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.payment.HighpassPLogInfoCreator;

public class HighpassPLogInfo implements Parcelable {

    public String TRT;
    public String NT_IEP;
    public int MTOT_IEP;
    public int BAL_IEP;
    public String Date;
    public String CC_IEP;

    public HighpassPLogInfo() {
    }

    /**
     * Reached through the public two-argument constructor.
     */
    private HighpassPLogInfo(Parcel in) {
        readFromParcel(in);
    }

    // Reads the fields from the parcel; the second argument is not used.
    public HighpassPLogInfo(Parcel in, HighpassPLogInfo info) {
        this(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order and types here must match readFromParcel exactly. Parcel values carry no names, so
     * swapping two writes of the same type silently swaps their values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TRT);
        dest.writeString(NT_IEP);
        dest.writeInt(MTOT_IEP);
        dest.writeInt(BAL_IEP);
        dest.writeString(Date);
        dest.writeString(CC_IEP);
    }

    /**
     * Unparcelling is delegated to a creator class defined in another package.
     */
    public static final Creator<HighpassPLogInfo> CREATOR = new HighpassPLogInfoCreator();

    private void readFromParcel(Parcel in) {
        TRT = in.readString();
        NT_IEP = in.readString();
        MTOT_IEP = in.readInt();
        BAL_IEP = in.readInt();
        Date = in.readString();
        CC_IEP = in.readString();
    }
}
