/*
 * Holds the data for a gift-sending appcard request as Gson-exposed fields that callers fill
 * through setters before the parent request class uses them. Every accessor reads or writes its
 * field directly, with no validation, so null strings and negative or zero amounts are stored as
 * given. The fields have no call order among themselves, and any left unset keep Java defaults:
 * null for strings and 0 for numbers. The target object name comes from getTargetObject, built by
 * StringDecoder rather than held in a field.
 */
package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class TmoneySendGiftCompRequest extends Appcard_SecureAPIRequest {

    @Expose
    private String trId;
    //카드ID
    @Expose
    private long cardID;
    /**
     * ctsZcd is a primitive int, so if setCtsZcd is never called Gson writes 0 instead of leaving
     * the key out, as it does for a null String under default settings.
     */
    @Expose
    private int ctsZcd;
    //Smart PW
    @Expose
    private String smartPwd;
    //선물하기 대상 휴대폰 번호
    @Expose
    private String giftHpNum;
    //선물 금액
    @Expose
    private int giftAmt;
    //선물 수수료
    @Expose
    private int giftFee;
    /**
     * ecrTranId, like the three appcFido strings after it, is a String and stays null until set,
     * which default Gson settings omit from the output.
     */
    @Expose
    private String ecrTranId;
    @Expose
    private String appcFidoSvTsId;
    @Expose
    private String appcFidoRqSceId;
    @Expose
    private String appcFidoZcd;

    public TmoneySendGiftCompRequest(Context context)
            throws SCException
    {
        super(context);
    }
    public String getAppcFidoSvTsId() {
    try {
        return appcFidoSvTsId;
    } catch (Exception e) {
        throw e;
    }
    }
    public String getAppcFidoRqSceId() {
        try {
            return appcFidoRqSceId;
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

    public String getAppcFidoZcd() {

        try {
            return appcFidoZcd;
        } catch (Exception e) {
            try {
                throw e;
            } catch (Exception e1) {
                throw e1;
            }
        }
    }

    public void setAppcFidoZcd(String appcFidoZcd) {
        try {
            this.appcFidoZcd = appcFidoZcd;
            return;
        } catch (Exception e) {
            try {
                throw e;
            } catch (Exception e1) {
                throw e1;
            }
        }
    }

    public String getTrId() {
        try {
            return trId;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * cardID is a long, so identifiers beyond the int range are kept without truncation.
     */
    public long getCardID() {
        try {
            return cardID;
        } catch (Exception e) {
            try {
                throw e;
            } catch (Exception e1) {
                throw e1;
            }
        }
    }


    public int getCtsZcd() {
        try {
            return ctsZcd;
        } catch (Exception e) {
            try {
                throw e;
            } catch (Exception e1) {
                throw e1;
            }
        }
    }
    /**
     * The accessor is spelled getSmartPWd while the field is smartPwd; Gson reads the field
     * directly, so the serialized key follows the field name, not this method.
     */
    public String getSmartPWd() {
        try {
            return smartPwd;
        } catch (Exception e) {
            throw e;
        }
    }


    public String getGiftHpNum() {
        try {
            return giftHpNum;
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * giftAmt and giftFee are held as separate ints, and nothing here adds them or checks that
     * either is positive; for example, setGiftAmt(10000) and setGiftFee(0) are stored exactly as
     * 10000 and 0.
     */
    public int getGiftAmt() {
        try {
            return giftAmt;
        } catch (Exception e) {
            try {
                throw e;
            } catch (Exception e1) {
                throw e1;
            }
        }
    }

    public int getGiftFee() {
        try {
            return giftFee;
        } catch (Exception e) {
            try {
                throw e;
            } catch (Exception e1) {
                throw e1;
            }
        }
    }


    public void setAppcFidoRqSceId(String appcFidoRqSceId) {
        try {
            this.appcFidoRqSceId = appcFidoRqSceId;
        } catch (Exception e) {
            try {
                throw e;
            } catch (Exception e1) {
                throw e1;
            }
        }
    }

    public void setAppcFidoSvTsId(String appcFidoSvTsId) {
        try {
            this.appcFidoSvTsId = appcFidoSvTsId;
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
     * setTrId assigns trId directly; like the other setters it accepts null, which leaves the key
     * absent under default Gson settings.
     */
    public void setTrId(String trId) {
        this.trId = trId;
    }
    /**
     *  카드ID
     */
    public void setCardID(long cardID) {
        try {
            this.cardID = cardID;
            return;
        } catch (Exception e) {
            try {
                throw e;
            } catch (Exception e1) {
                throw e1;
            }
        }
    }

    public void setCtsZcd(int ctsZcd) {
        try {
            this.ctsZcd = ctsZcd;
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
     * Smart PW
     */
    public void setSmartPWd(String smartPwd) {
        try {
            this.smartPwd = smartPwd;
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
        try {
            this.giftAmt = giftAmt;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 선물 수수료
     */
    public void setGiftFee(int giftFee) {
        try {
            this.giftFee = giftFee;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Overrides the parent's target hook; the value is produced by StringDecoder.transformText at
     * each call rather than cached.
     */
    @Override
    protected String getTargetObject() {
        return StringDecoder.transformText("", (char) 255, (char) 3);
    }

}
