package com.quarenex.secureelementframeworklib.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Hipass 카드 내부 P-Log 정보
 */
public class HighpassPLogInfo implements Parcelable {
    public String TRT; // 거래구분, Type of Transaction. 1바이트
    public String NT_IEP; // 네트워크 종류. 2바이트
    public int MTOT_IEP; // 거래금액, Amount in Initial Electric Purse 4바이트
    public int BAL_IEP; // 거래후잔금, Balance after transaction using EP yInitial 4바이트
    public String Date; // 결재일시. 포맷 YYYYMMDDHHMMSS, 6바이트12자리
    public String CC_IEP; // 발행사코드 2바이트

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the private constructor. A field added or
        // moved on one side only shifts every later value.
        dest.writeString(this.TRT);
        dest.writeString(this.NT_IEP);
        dest.writeInt(this.MTOT_IEP);
        dest.writeInt(this.BAL_IEP);
        dest.writeString(this.Date);
        dest.writeString(this.CC_IEP);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances and arrays on the receiving side.
     */
    public static final Creator<HighpassPLogInfo> CREATOR = new Creator<HighpassPLogInfo>() {
        @Override
        public HighpassPLogInfo createFromParcel(Parcel in) {
            return new HighpassPLogInfo(in);
        }

        @Override
        public HighpassPLogInfo[] newArray(int size) {
            return new HighpassPLogInfo[size];
        }
    };

    /**
     * Reads strings and ints in exactly the sequence writeToParcel writes them.
     */
    private HighpassPLogInfo(Parcel in) {
        TRT = in.readString(); // 거래구분, Type of Transaction. 1바이트
        NT_IEP = in.readString(); // 네트워크 종류. 2바이트
        MTOT_IEP = in.readInt(); // 거래금액, Amount in Initial Electric Purse 4바이트
        BAL_IEP = in.readInt(); // 거래후잔금, Balance after transaction using EP yInitial 4바이트
        Date = in.readString(); // 결재일시. 포맷 YYYYMMDDHHMMSS, 6바이트12자리
        CC_IEP = in.readString(); // 발행사코드 2바이트
    }

    // Reads the fields from the parcel; the second argument is not used.
    public HighpassPLogInfo(Parcel in, HighpassPLogInfo info) {
        this(in);
    }

    /**
     * Lets callers build an empty instance and assign the public fields directly.
     */
    public HighpassPLogInfo() {

    }
}
