/*
 * Holds the fields of a charge payment result in an APIResponse subclass, each behind a getter and
 * setter that only read or store the field. Every accessor wraps its single statement in a try
 * block whose catch rethrows the same exception, so no exception is translated, logged or
 * swallowed. Fields start as null or 0, and nothing checks or derives them.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class ChargePaymentRespone extends APIResponse {
    private String cardNick;
    private String cardNum;
    /**
     * errCnt is an int while errCntToday is a String, so a caller comparing or summing them must
     * convert one first.
     */
    private int errCnt;
    private String errCntToday;
    /**
     * Held as a String here, whereas ARSCardUfcResultResponse keeps isLocalType as an int.
     */
    private String isLocalType;
    private int payAmount;
    private String regDate;
    private String storeName;

    public String getCardNick() {
        // A plain field read throws nothing of its own, so the catch below only passes on whatever
        // is thrown, unchanged.
        try {
            return this.cardNick;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setCardNick(String cardNick) {
        try {
            this.cardNick = cardNick;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getCardNum() {
        try {
            return this.cardNum;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setCardNum(String cardNum) {
        try {
            this.cardNum = cardNum;
        } catch (Exception e) {
            throw e;
        }
    }

    public int getErrCnt() {
        try {
            return this.errCnt;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setErrCnt(int errCnt) {
        try {
            this.errCnt = errCnt;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getErrCntToday() {
        try {
            return this.errCntToday;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setErrCntToday(String errCntToday) {
        try {
            this.errCntToday = errCntToday;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getIsLocalType() {
        try {
            return this.isLocalType;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setIsLocalType(String isLocalType) {
        try {
            this.isLocalType = isLocalType;
        } catch (Exception e) {
            throw e;
        }
    }

    public int getPayAmount() {
        try {
            return this.payAmount;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setPayAmount(int payAmount) {
        try {
            this.payAmount = payAmount;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getRegDate() {
        try {
            return this.regDate;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setRegDate(String regDate) {
        try {
            this.regDate = regDate;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getStoreName() {
        try {
            return this.storeName;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setStoreName(String storeName) {
        try {
            this.storeName = storeName;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Returns an empty string instead of listing fields, so logging or concatenating this object
     * shows none of its values.
     */
    @Override
    public String toString() {
        return "";
    }
}
