package kr.co.dorrivio.smartpay.api.request.appcard.certiservice;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class PayCardWithTzotpRequest extends Appcard_SecureAPIRequest {
    private static final String PAY_CARD_WITH_TZ_OTP = "";
    @Expose
    private String appcFidoRqSceId;
    @Expose
    private String appcFidoSvTsId;
    @Expose
    private String appcFidoZcd;
    @Expose
    private int ctsZcd;
    @Expose
    private String srCode;
    @Expose
    private String tzotp;
    @Expose
    private String cardId;
    @Expose
    private String octTranId;
    @Expose
    private String smartPwd;
    @Expose
    private String trId;
    @Expose
    private int payAuthType;

    public PayCardWithTzotpRequest(Context context) throws SCException {
        super(context);

        try {
            this.tzotp = null;
        } catch (Exception e) {
            throw e;
        }

        try {
            this.smartPwd = null;
        } catch (Exception e) {
            throw e;
        }

        try {
            this.octTranId = null;
        } catch (Exception e) {
            throw e;
        }

        try {
            this.cardId = this.srCode = null;
            this.payAuthType = -1;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getTrId() {
        try {
            return this.trId;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setTrId(String trId) {
        try {
            this.trId = trId;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getAppcFidoRqSceId() {
        try {
            return this.appcFidoRqSceId;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setAppcFidoRqSceId(String appcFidoRqSceId) {
        try {
            this.appcFidoRqSceId = appcFidoRqSceId;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getAppcFidoSvTsId() {
        try {
            return this.appcFidoSvTsId;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setAppcFidoSvTsId(String appcFidoSvTsId) {
        try {
            this.appcFidoSvTsId = appcFidoSvTsId;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getAppcFidoZcd() {
        try {
            return this.appcFidoZcd;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setAppcFidoZcd(String appcFidoZcd) {
        try {
            this.appcFidoZcd = appcFidoZcd;
        } catch (Exception e) {
            throw e;
        }
    }

    public int getCtsZcd() {
        try {
            return this.ctsZcd;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setCtsZcd(int ctsZcd) {
        try {
            this.ctsZcd = ctsZcd;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getSrCode() {
        try {
            return this.srCode;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setSrCode(String srCode) {
        try {
            this.srCode = srCode;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getTzotp() {
        try {
            return this.tzotp;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setTzotp(String tzotp) {
        try {
            this.tzotp = tzotp;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getCardId() {
        try {
            return this.cardId;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setCardId(String cardId) {
        try {
            this.cardId = cardId;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getOctTranId() {
        try {
            return this.octTranId;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setOctTranId(String octTranId) {
        try {
            this.octTranId = octTranId;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getSmartPwd() {
        try {
            return this.smartPwd;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setSmartPwd(String smartPwd) {
        try {
            this.smartPwd = smartPwd;
        } catch (Exception e) {
            throw e;
        }
    }

    public int getPayAuthType() {
        try {
            return this.payAuthType;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setPayAuthType(int payAuthType) {
        try {
            this.payAuthType = payAuthType;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    protected String getTargetObject() {
        try {
            return StringDecoder.transformInterned("", '\u00c4', '\u0003');
        } catch (Exception e) {
            throw e;
        }
    }
}
