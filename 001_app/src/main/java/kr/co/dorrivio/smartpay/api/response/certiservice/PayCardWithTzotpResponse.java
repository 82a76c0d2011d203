/*
 * Carries the same card payment result fields as plain strings on the APIResponse base, plus two
 * extra counters, errCnt and errCntToday. Each field has only a getter and a setter, so values
 * come back exactly as stored, unchecked and unconverted.
 */
package kr.co.dorrivio.smartpay.api.response.certiservice;

import kr.co.dorrivio.smartpay.api.APIResponse;

/**
 *
 * 가맹점 결제 요청 - TZOTP 결제 응답 클래스.
 */
public class PayCardWithTzotpResponse extends APIResponse {

    private String cardNick;
    private String cardNum;
    private String storeName;
    private String payAmount;
    /**
     * regDate is stored as given, and no date format is enforced here.
     */
    private String regDate;
    private String engYcd;
    private String isLocalType;
    /**
     * errCnt and errCntToday are Strings, so a caller that compares or sums them must parse them
     * and handle null or non-numeric text.
     */
    private String errCnt;
    private String errCntToday;
    private String mrtFailCount;

    /**
     * No field is set at construction, and each stays null until its setter is called.
     */
    public PayCardWithTzotpResponse() { }

    public String getCardNick() {
        return cardNick;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getEngYcd() {
        return engYcd;
    }

    public String getErrCnt() {
        return errCnt;
    }

    public String getErrCntToday() {
        return errCntToday;
    }

    public String getIsLocalType() {
        return isLocalType;
    }

    public String getMrtFailCount() {
        return mrtFailCount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setCardNick(String cardNick) {
        this.cardNick = cardNick;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setEngYcd(String engYcd) {
        this.engYcd = engYcd;
    }

    public void setErrCnt(String errCnt) {
        this.errCnt = errCnt;
    }

    public void setErrCntToday(String errCntToday) {
        this.errCntToday = errCntToday;
    }

    public void setIsLocalType(String isLocalType) {
        this.isLocalType = isLocalType;
    }

    public void setMrtFailCount(String mrtFailCount) {
        this.mrtFailCount = mrtFailCount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
