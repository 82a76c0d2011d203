/*
 * Holds the fields of one payment-information reply as a mutable bean that extends APIResponse.
 * Each private field is read through a getter and written through a matching setter, with no
 * validation, conversion or cross-field checks. Nothing in the class fixes an order of calls, so
 * any field not yet set keeps its Java default: 0 for the int and long fields and null for the
 * String fields.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

/**
 * Adds nothing to APIResponse beyond these fields and accessors; the constructor only calls the
 * parent's no-argument constructor.
 */
public class GetUfcPayInfoResponse extends APIResponse {

    private int tranID;
    private int tranReqCode;
    private String regDate;
    private String trCode;
    /**
     * Kept apart from strPayAmount, since setting one never updates the other; a reader can see
     * 15000 here while strPayAmount is still null or holds different text.
     */
    private long payAmount;
    private String strPayAmount;
    private int nsMsCn;
    private String pdNm;

    private String payKindARS;

    /**
     * These flags are stored as ints and returned as given, with no limit to 0 or 1 in this class;
     * isPpls, by contrast, is a String.
     */
    private int isSim;
    private int isSimMbr;
    private String isPpls;
    private int isMSCP;
    private int isLocalType;
    private int isAppAuth;
    private int isErrYcd;
    private String engYcd;
    private String pplsMsg;
    private String storeName;
    private String payMsg;
    private String randomKey;

    public GetUfcPayInfoResponse() {
        super();
    }

    public String getEngYcd() {
        return engYcd;
    }

    public int getIsAppAuth() {
        return isAppAuth;
    }

    public int getIsErrYcd() {
        return isErrYcd;
    }

    public int getIsLocalType() {
        return isLocalType;
    }

    public int getIsMSCP() {
        return isMSCP;
    }

    public String getIsPpls() {
        return isPpls;
    }

    public int getIsSim() {
        return isSim;
    }

    public int getIsSimMbr() {
        return isSimMbr;
    }

    public int getNsMsCn() {
        return nsMsCn;
    }

    public long getPayAmount() {
        return payAmount;
    }

    public String getPayKindARS() {
        return payKindARS;
    }

    public String getPayMsg() {
        return payMsg;
    }

    public String getPdNm() {
        return pdNm;
    }

    public String getPplsMsg() {
        return pplsMsg;
    }

    public String getRandomKey() {
        return randomKey;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStrPayAmount() {
        return strPayAmount;
    }

    public String getTrCode() {
        return trCode;
    }

    public int getTranReqCode() {
        return tranReqCode;
    }

    /**
     * Returns the tranID field; this getter and setTrndID are the only way in or out of it.
     */
    public int getTrndID() {
        return tranID;
    }

    public void setEngYcd(String engYcd) {
        this.engYcd = engYcd;
    }

    public void setIsAppAuth(int isAppAuth) {
        this.isAppAuth = isAppAuth;
    }

    public void setIsErrYcd(int isErrYcd) {
        this.isErrYcd = isErrYcd;
    }

    public void setIsLocalType(int isLocalType) {
        this.isLocalType = isLocalType;
    }

    public void setIsMSCP(int isMSCP) {
        this.isMSCP = isMSCP;
    }

    /**
     * Stores the argument, whatever its parameter name, into isPpls.
     */
    public void setIsPpls(String ReadState) {
        this.isPpls = ReadState;
    }

    public void setIsSim(int isSim) {
        this.isSim = isSim;
    }

    public void setIsSimMbr(int isSimMbr) {
        this.isSimMbr = isSimMbr;
    }

    public void setNsMsCn(int nsMsCn) {
        this.nsMsCn = nsMsCn;
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayKindARS(String payKindARS) {
        this.payKindARS = payKindARS;
    }

    public void setPayMsg(String payMsg) {
        this.payMsg = payMsg;
    }

    public void setPdNm(String pdNm) {
        this.pdNm = pdNm;
    }

    public void setPplsMsg(String pplsMsg) {
        this.pplsMsg = pplsMsg;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStrPayAmount(String strPayAmount) {
        this.strPayAmount = strPayAmount;
    }

    public void setTrCode(String trCode) {
        this.trCode = trCode;
    }

    public void setTranReqCode(int tranReqCode) {
        this.tranReqCode = tranReqCode;
    }

    /**
     * Writes tranID, the same field getTrndID reads.
     */
    public void setTrndID(int tranID) {
        this.tranID = tranID;
    }

}
