/*
 * Holds the details of a card result. These are the card number and nickname, a registration date
 * string, a store name, an engYcd code, the pay amount in both string and int form, and an int
 * isLocalType value. Each field is private and exposed through its own getter and setter, with no
 * validation or conversion between them. So the string and int amounts can differ unless whoever
 * fills the object sets both to matching values.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class ARSCardResultResponse extends APIResponse {
    private String cardNum;
    private String cardNick;
    private String regDate;
    private String storeName;
    private String engYcd;
    private String strPayAmount;
    private int payAmount;
    private int isLocalType;

    public ARSCardResultResponse() {
        super();
    }

    public String getcardNum() {
        try {
            return this.cardNum;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setcardNum(String cardnum) {
        try {
            this.cardNum = cardnum;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getcardNick() {
        return this.cardNick;
    }

    public void setcardNick(String cardnick) {
        try {
            this.cardNick = cardnick;
        } catch (Exception e) {
            try {
                throw e;
            } catch (Exception e1) {
                throw e1;
            }
        }
    }

    public String getregDate() {
        try {
            return this.regDate;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setregDate(String regDate) {
        this.regDate = regDate;
    }

    public String getstoreName() {
        return this.storeName;
    }

    public void setstoreName(String storeName) {
        try {
            this.storeName = storeName;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * The getter is named getEndYcd while the setter is setEngYcd, and both use the engYcd field.
     * So the two accessor names do not form one matching property pair.
     */
    public String getEndYcd() {
        try {
            return this.engYcd;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setEngYcd(String engYcd) {
        try {
            this.engYcd = engYcd;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Returns the string copy of the amount, which is stored separately from the int payAmount;
     * setNewPayMount never touches payAmount.
     */
    public String getNewPayMount() {
        return this.strPayAmount;
    }

    public void setNewPayMount(String payAmount) {
        try {
            this.strPayAmount = payAmount;
        } catch (Exception e) {
            try {
                throw e;
            } catch (Exception e1) {
                throw e1;
            }
        }
    }

    /**
     * Returns the int amount, which is 0 until setpayAmount runs and does not depend on any string
     * stored by setNewPayMount.
     */
    public int getpayAmount() {
        try {
            return this.payAmount;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setpayAmount(int payAmount) {
        try {
            this.payAmount = payAmount;
        } catch (Exception e) {
            try {
                throw e;
            } catch (Exception e1) {
                throw e1;
            }
        }
    }

    /**
     * isLocalType is an int, and the class puts no range on it, so any int that is set is returned
     * as is.
     */
    public int getIsLocalType() {
        try {
            return this.isLocalType;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setIsLocalType(int isLocalType) {
        try {
            this.isLocalType = isLocalType;
        } catch (Exception e) {
            throw e;
        }
    }
}
