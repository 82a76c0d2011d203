/*
 * Carries the result of a card authorization reply as string and int fields on top of APIResponse,
 * set and read one by one through getter and setter pairs. Two amounts are kept apart: payAmount
 * is an int, and strPayAmount is a string reached only through getNewPayAmount and
 * setNewPayAmount. Neither pair updates the other. Every accessor wraps its field access in a try
 * block that rethrows the caught exception unchanged.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class ufcPayCardWithTouchOnCardAuthResponse extends APIResponse {

    private String cardNick;
    private String cardNum;
    private String engYcd;
    /**
     * The int fields default to 0 and the string fields to null, so an unset counter reads as 0
     * and cannot be told apart from a 0 that was set on purpose.
     */
    private int errCnt;
    private int errCntToday;
    private int isLocalType;
    private int nsMsCn;
    private int payAmount;
    private String pdNm;
    private String regDate;
    private String storeName;
    /**
     * This is the backing field for getNewPayAmount and setNewPayAmount; no accessor is named
     * after it.
     */
    private String strPayAmount;

    public ufcPayCardWithTouchOnCardAuthResponse() {
    }

    public String getCardNick() {

        try {
            return this.cardNick;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public String getCardNum() {

        try {
            return this.cardNum;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public String getEngYcd() {

        try {
            return this.engYcd;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public int getErrCnt() {

        try {
            return this.errCnt;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public int getErrCntToday() {

        try {
            return this.errCntToday;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public int getIsLocalType() {

        try {
            return this.isLocalType;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Returns the string amount, not payAmount. After setPayAmount(5000) alone, this still returns
     * null until setNewPayAmount is called.
     */
    public String getNewPayAmount() {

        try {
            return this.strPayAmount;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public int getNsMsCn() {

        try {
            return this.nsMsCn;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Returns the int amount only; a string stored by setNewPayAmount, such as 5000, is never
     * parsed into this field.
     */
    public int getPayAmount() {

        try {
            return this.payAmount;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public String getPdNm() {

        try {
            return this.pdNm;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public String getRegDate() {

        try {
            return this.regDate;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public String getStoreName() {

        try {
            return this.storeName;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void setCardNick(String cardNick) {

        try {
            this.cardNick = cardNick;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void setCardNum(String cardNum) {

        try {
            this.cardNum = cardNum;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void setEngYcd(String engYcd) {

        try {
            this.engYcd = engYcd;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Stores the count as given with no range check, so a negative value, or one larger than
     * errCntToday, is kept as it is.
     */
    public void setErrCnt(int errCnt) {

        try {
            this.errCnt = errCnt;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void setErrCntToday(int errCntToday) {

        try {
            this.errCntToday = errCntToday;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void setIsLocalType(int isLocalType) {

        try {
            this.isLocalType = isLocalType;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * The parameter name matches the field strPayAmount rather than the method name; the value is
     * stored without parsing or a null check.
     */
    public void setNewPayAmount(String strPayAmount) {

        try {
            this.strPayAmount = strPayAmount;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void setNsMsCn(int nsMsCn) {

        try {
            this.nsMsCn = nsMsCn;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Sets only the int amount; getNewPayAmount keeps returning whatever string was stored before.
     */
    public void setPayAmount(int payAmount) {

        try {
            this.payAmount = payAmount;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void setPdNm(String pdNm) {

        try {
            this.pdNm = pdNm;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void setRegDate(String regDate) {

        try {
            this.regDate = regDate;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void setStoreName(String storeName) {

        try {
            this.storeName = storeName;
        } catch (Exception ex) {
            throw ex;
        }
    }
}
