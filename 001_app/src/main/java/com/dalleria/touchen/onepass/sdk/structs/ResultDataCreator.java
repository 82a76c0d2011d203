/*
 * The Parcelable.Creator exposed as ResultData.CREATOR. createFromParcel delegates to the
 * ResultData Parcel constructor, and newArray returns an array whose entries are all null.
 */
package com.dalleria.touchen.onepass.sdk.structs;

import android.os.Parcel;
import android.os.Parcelable;

final class ResultDataCreator implements Parcelable.Creator<ResultData>
{
    public final ResultData createFromParcel (Parcel source)
    {
        return new ResultData (source);
    }

    public final ResultData[] newArray (int size)
    {
        return new ResultData[size];
    }
}
