package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class TmoneySendGiftInitRequest extends Appcard_SecureAPIRequest {
    @Expose
    private long cardID;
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

    public TmoneySendGiftInitRequest(Context context) throws SCException {
        super(context);
    }

    public long getCardID() {
        try {
            return this.cardID;
        }
        catch(Exception e) {
            throw e;
        }
    }

    public int getGiftAmt() {
        try {
            return this.giftAmt;
        }
        catch(Exception e) {
            throw e;
        }
    }

    public int getGiftFee() {
        try {
            return this.giftFee;
        }
        catch(Exception e) {
            throw e;
        }
    }

    public String getGiftHpNum() {
        try {
            return this.giftHpNum;
        }
        catch(Exception e) {
            throw e;
        }
    }

    public String getGiftMsg() {
        return this.giftMsg;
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
        return StringDecoder.transformInterned("", '\u00ea', '\u0005');
    }

    public String getTmoneyNum() {
        return this.tmoneyNum;
    }

    public void setCardID(long cardID) {
        try {
            this.cardID = cardID;
            return;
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

    public void setGiftAmt(int giftAmt) {
        try{
            this.giftAmt = giftAmt;
        }catch(Exception e){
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

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setTmoneyNum(String tmoneyNum) {
        try {
            this.tmoneyNum = tmoneyNum;
        }
        catch(Exception e) {
            throw e;
        }
    }
}
