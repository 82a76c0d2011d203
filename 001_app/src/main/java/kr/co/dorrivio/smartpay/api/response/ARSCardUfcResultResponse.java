/*
 * Holds the result fields of a card payment as a data holder extending APIResponse, with one
 * getter and setter pair per field and no logic between them. Nothing is validated or derived:
 * each setter stores its argument as given, so String fields stay null and int fields stay 0 until
 * set.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class ARSCardUfcResultResponse extends APIResponse {
    private String cardNick;
    private String cardNum;
    private String pdNm;
    private int payAmount;
    private String regDate;
    private String storeName;
    /**
     * Kept apart from payAmount, so setting either one leaves the other unchanged and a caller
     * that needs both must set both.
     */
    private String strPayAmount;
    private int nsMsCn;
    private String engYcd;
    private int isLocalType;

    public String getcardNick() {
        return this.cardNick;
    }

    public void setcardNick(String cardNick) {
        this.cardNick = cardNick;
    }

    public String getcardNum() {
        return this.cardNum;
    }

    public void setcardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getPdNm() {
        return this.pdNm;
    }

    public void setPdNm(String pdNm) {
        this.pdNm = pdNm;
    }

    public int getpayAmount() {
        return this.payAmount;
    }

    public void setpayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public String getregDate() {
        return this.regDate;
    }

    public void setregDate(String regDate) {
        this.regDate = regDate;
    }

    public String getstoreName() {
        return this.storeName;
    }

    public void setstoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Together with setNewPayMount, this reads and writes strPayAmount, never payAmount.
     */
    public String getNewPayMount() {
        return this.strPayAmount;
    }

    public void setNewPayMount(String strPayAmount) {
        this.strPayAmount = strPayAmount;
    }

    public int getNsMsCn() {
        return this.nsMsCn;
    }

    public void setNsMsCn(int nsMsCn) {
        this.nsMsCn = nsMsCn;
    }

    /**
     * Returns engYcd, the value stored by setEngYcd.
     */
    public String getEndYcd() {
        return this.engYcd;
    }

    public void setEngYcd(String engYcd) {
        this.engYcd = engYcd;
    }

    public int getIsLocalType() {
        return this.isLocalType;
    }

    public void setIsLocalType(int isLocalType) {
        this.isLocalType = isLocalType;
    }
}
