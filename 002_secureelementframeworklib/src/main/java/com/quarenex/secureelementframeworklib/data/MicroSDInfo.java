/*
 * Holds four public microSD string fields, with no methods or Parcelable support.
 */
package com.quarenex.secureelementframeworklib.data;

/**
 * μSD 내부 정보
 */
public class MicroSDInfo {
    public String SD_IssueDate;
    public String SD_ExpireDate;
    public String SD_Version;
    public String SD_SerialNumber;
}
