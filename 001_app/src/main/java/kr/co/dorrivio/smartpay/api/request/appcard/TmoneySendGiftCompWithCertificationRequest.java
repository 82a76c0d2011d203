/*
 * Carries the card, transaction id, recipient phone number, gift amount and fee for a gift appcard
 * request, as Gson-exposed fields set through plain setters. Each accessor reads or writes its
 * field with no checks, so values pass through as given, and unset fields keep null or 0. The
 * target object name comes from getTargetObject via StringDecoder.
 */
package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class TmoneySendGiftCompWithCertificationRequest extends Appcard_SecureAPIRequest {

    //카드ID
    @Expose
    private long cardID;
    /**
     * As a String, ecrTranId stays null until setEcrTranId runs, which default Gson settings leave
     * out of the JSON.
     */
    @Expose
    private String ecrTranId;
    //선물하기 대상 휴대폰 번호
    @Expose
    private String giftHpNum;
    //선물 금액
    @Expose
    private int giftAmt;
    //선물 수수료
    @Expose
    private int giftFee;


    public TmoneySendGiftCompWithCertificationRequest(Context context)
            throws SCException
    {
        super(context);
    }

    /**
     *  카드ID
     */
    public long getCardID() {
        try {
            return cardID;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getEcrTranId() {
        try {
            return ecrTranId;
        } catch (Exception e) {
            try {
                throw e;
            } catch (Exception e1) {
                throw e1;
            }
        }
    }

    /**
     * 선물하기 대상 휴대폰 번호
     */
    public String getGiftHpNum() {
        try {
            return giftHpNum;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 선물 금액
     */
    public int getGiftAmt() {
        try {
            return giftAmt;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 선물 수수료
     */
    public int getGiftFee() {
        try {
            return giftFee;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     *  카드ID
     */
    public void setCardID(long cardID) {
        // cardID is a long and stays 0 until setCardID is called, and Gson then writes that 0.
        try {
            this.cardID = cardID;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setEcrTranId(String ecrTranId) {
        try {
            this.ecrTranId = ecrTranId;
            return;
        } catch (Exception e) {
            try {
                throw e;
            } catch (Exception e1) {
                throw e1;
            }
        }
    }

    /**
     * 선물하기 대상 휴대폰 번호
     */
    public void setGiftHpNum(String giftHpNum) {
        try {
            this.giftHpNum = giftHpNum;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 선물 금액
     */
    public void setGiftAmt(int giftAmt) {
        // setGiftAmt assigns without range checks; a negative or zero amount is stored unchanged
        // and sent as is.
        this.giftAmt = giftAmt;
    }

    /**
     * 선물 수수료
     */
    public void setGiftFee(int giftFee) {
        try {
            this.giftFee = giftFee;
            return;
        } catch (Exception e) {
            try {
                throw e;
            } catch (Exception e1) {
                throw e1;
            }
        }
    }


    /**
     * Supplies the parent's target object name, built by StringDecoder.transformInterned on each
     * call; any exception it throws propagates to the caller unchanged.
     */
    @Override
    protected String getTargetObject() {
        try {
            return StringDecoder.transformInterned("", (char) 13, (char) 149, (char) 0);
        } catch (Exception e) {
            try {
                throw e;
            } catch (Exception e1) {
                throw e1;
            }
        }
    }
}
