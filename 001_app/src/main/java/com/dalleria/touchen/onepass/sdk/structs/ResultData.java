/*
 * Carries a result code and message that can pass between Android components as a Parcelable.
 * ResultDataCreator rebuilds an instance through the Parcel constructor, which reads the fields in
 * the order writeToParcel wrote them.
 */
package com.dalleria.touchen.onepass.sdk.structs;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultData implements Parcelable {

    /**
     * Android finds this static field by its name when it unparcels ResultData.
     */
    public static final Parcelable.Creator<ResultData> CREATOR  = new ResultDataCreator();

    private int resultCode;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    private String message;

    public void setMessage(String message) {
        this.message = message;
    }
    public int getResultCode(){
        return this.resultCode;
    }

    public String getMessage(){
        return this.message;
    }

    public ResultData(int code, String msg){
        this.resultCode = code;
        this.message = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int must be written before the string, because readFromParcel reads them in that
        // order; otherwise the fields come back mismatched.
        dest.writeInt(this.resultCode);
        dest.writeString(this.message);
    }

    public void readFromParcel(Parcel source){
        this.resultCode = source.readInt();
        this.message = source.readString();
    }

    /**
     * Used by ResultDataCreator.createFromParcel to rebuild an instance from a parcel.
     */
    public ResultData (Parcel src){
        readFromParcel(src);
    }


}
