/*
 * Holds the result fields of a card payment as plain strings on top of the shared APIResponse
 * base, with one getter and one setter per field and no other logic. Values are written through
 * the setters and read back unchanged, so nothing here validates, parses or converts them.
 */
package kr.co.dorrivio.smartpay.api.response.certiservice;

import kr.co.dorrivio.smartpay.api.APIResponse;

/**
 *
 * 가맹점 결제 요청 - 온카드형 AUTH 2.0 결제 응답 클래스.
 */
public class PayCardWithTouchOnCardAuth2Response extends APIResponse {

    private String cardNick;    // 카드 닉네임
    private String cardNum;     // 카드 번호
    private String storeName;   // 가맹점명
    /**
     * The amount stays a String, so any arithmetic or formatting needs a parse by the caller,
     * which must cope with null.
     */
    private String payAmount;   // 결제 금액
    private String regDate;     // 결제일시
    private String engYcd;
    private String isLocalType;
    private String mrtFailCount;

    /**
     * Every field starts null, and a getter returns null until the matching setter has run.
     */
    public PayCardWithTouchOnCardAuth2Response() { }

    public String getCardNick() {
        return cardNick;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getEngYcd() {
        return engYcd;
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
