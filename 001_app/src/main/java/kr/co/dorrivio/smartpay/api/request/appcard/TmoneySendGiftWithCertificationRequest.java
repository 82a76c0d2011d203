/*
 * Carries the fields of a Tmoney gift-send request that also has an ecrTranId, for sending through
 * the secure appcard API base class. Callers build it with a Context, fill it through the setters,
 * and the base class presumably serialises the Gson @Expose fields. getTargetObject supplies the
 * target name that the base class can read. The same field set, minus ecrTranId, appears in
 * TmoneySendGiftInitRequest.
 */
package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class TmoneySendGiftWithCertificationRequest extends Appcard_SecureAPIRequest {
    @Expose
    private long cardID;
    @Expose
    private String ecrTranId;
    @Expose
    private int giftAmt;
    @Expose
    private int giftFee;
    @Expose
    private String giftHpNum;
    @Expose
    private String giftMsg;
    @Expose
    private String giftName;
    @Expose
    private String tmoneyNum;

    /**
     * Any SCException from the base constructor propagates, so no instance exists if the secure
     * base setup fails.
     */
    public TmoneySendGiftWithCertificationRequest(Context context) throws SCException {
        super(context);
    }

    /**
     * The nested catch blocks rethrow the caught exception unchanged, so this and the other
     * wrapped accessors behave like plain field reads and writes.
     */
    public long getCardID() {
        try {
            return this.cardID;
        }
        catch(Exception e) {
            try {
                throw e;
            }
            catch(Exception e1) {
                throw e1;
            }
        }
    }

    public String getEcrTranId() {
        try {
            return this.ecrTranId;
        }
        catch(Exception e) {
            try {
                throw e;
            }
            catch(Exception e1) {
                throw e1;
            }
        }
    }

    public int getGiftAmt() {
        return this.giftAmt;
    }

    public int getGiftFee() {
        try {
            return this.giftFee;
        }
        catch(Exception e) {
            try {
                throw e;
            }
            catch(Exception e1) {
                throw e1;
            }
        }
    }

    public String getGiftHpNum() {
        try {
            return this.giftHpNum;
        }
        catch(Exception e) {
            try {
                throw e;
            }
            catch(Exception e1) {
                throw e1;
            }
        }
    }

    public String getGiftMsg() {
        try {
            return this.giftMsg;
        }
        catch(Exception e) {
            try {
                throw e;
            }
            catch(Exception e1) {
                throw e1;
            }
        }
    }

    public String getGiftName() {
        try {
            return this.giftName;
        }
        catch(Exception e) {
            try {
                throw e;
            }
            catch(Exception e1) {
                throw e1;
            }
        }
    }

    // Decodes the API target object name
    @Override
    protected String getTargetObject() {
        // return_str stays null only if the decoder returns null; an exception from the decoder is
        // rethrown rather than turned into a null result.
        String return_str = null;
        try {
            // The name is rebuilt from these fixed arguments on every call rather than stored in a
            // field.
            return_str = StringDecoder.transformInterned("", '\u008c', '\0');
        }
        catch(Exception e) {
            try {
                throw e;
            }
            catch(Exception e1) {
                throw e1;
            }
        }

        return return_str;
    }

    public String getTmoneyNum() {
        try {
            return this.tmoneyNum;
        }
        catch(Exception e) {
            try {
                throw e;
            }
            catch(Exception e1) {
                throw e1;
            }
        }
    }

    /**
     * No validation is done, so any long, including zero or negative, is stored as given.
     */
    public void setCardID(long cardID) {
        this.cardID = cardID;
    }

    public void setEcrTranId(String ecrTranId) {
        try {
            this.ecrTranId = ecrTranId;
        }
        catch(Exception e) {
            throw e;
        }
    }

    /**
     * Amounts are plain ints with no range or sign check; zero or negative values pass through to
     * the request unchanged.
     */
    public void setGiftAmt(int giftAmt) {
        try {
            this.giftAmt = giftAmt;
        }
        catch(Exception e) {
            throw e;
        }
    }

    public void setGiftFee(int giftFee) {
        try {
            this.giftFee = giftFee;
        }
        catch(Exception e) {
            try {
                throw e;
            }
            catch(Exception e1) {
                throw e1;
            }
        }
    }

    /**
     * A null phone number is stored as is, since no check runs before the assignment.
     */
    public void setGiftHpNum(String giftHpNum) {
        try {
            this.giftHpNum = giftHpNum;
        }
        catch(Exception e) {
            throw e;
        }
    }

    public void setGiftMsg(String giftMsg) {
        try {
            this.giftMsg = giftMsg;
            return;
        }
        catch(Exception e) {
            throw e;
        }
    }

    public void setGiftName(String giftName) {
        try {
            this.giftName = giftName;
        }
        catch(Exception e) {
            throw e;
        }
    }

    /**
     * As with the other string setters, null or empty values are kept without checks.
     */
    public void setTmoneyNum(String tmoneyNum) {
        try {
            this.tmoneyNum = tmoneyNum;
        }
        catch(Exception e) {
            throw e;
        }
    }
}
