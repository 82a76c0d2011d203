package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

/**
 * 파일명 : ctsReqPayPwdRequest.java
 */
public class ctsReqPayPwdRequest extends Appcard_SecureAPIRequest {

    /**
     * APPC_FIDO_RQ_SCE_ID 값
     */
    @Expose
    private String appcFidoRqSceId;

    /**
     * APPC_FIDO_SV_TS_ID 값
     */
    @Expose
    private String appcFidoSvTsId;

    /**
     * APPC_FIDO_ZCD 값
     */
    @Expose
    private String appcFidoZcd;

    /**
     * 거래 ID
     */
    @Expose
    private String octTranID;

    /**
     * 거래 방법
     */
    @Expose
    private String payAuthType;

    /**
     * 스마트결제 비밀번호
     */
    @Expose
    private String smartPwd;

    /**
     * 트랜잭션 ID
     */
    @Expose
    private String trId;

    /**
     * Instantiates a new Cts req pay pwd request.
     *
     * @param context the context
     * @throws SCException the sc exception
     */
    public ctsReqPayPwdRequest(Context context) throws SCException {
        super(context);
    }

    /**
     * Gets appc fido rq sce id.
     *
     * @return the appc fido rq sce id
     */
    public String getAppcFidoRqSceId() {
        try {
            return appcFidoRqSceId;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Gets appc fido sv ts id.
     *
     * @return the appc fido sv ts id
     */
    public String getAppcFidoSvTsId() {
        String appcFidoSvTsId = this.appcFidoSvTsId;
        return appcFidoSvTsId;
    }

    /**
     * Gets appc fido zcd.
     *
     * @return the appc fido zcd
     */
    public String getAppcFidoZcd() {
        try {
            return appcFidoZcd;
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Gets pay auth type.
     *
     * @return the pay auth type
     */
    public String getPayAuthType() {

        String payAuthType = this.payAuthType;

        return payAuthType;
    }

    /**
     * Gets smart pwd.
     *
     * @return the smart pwd
     */
    public String getSmartPwd() {

        String smartPwd = null;

        try {
            smartPwd = this.smartPwd;
        } catch (Exception e) {
            throw e;
        }

        return smartPwd;
    }

    @Override
    protected String getTargetObject() {
        try {
            return StringDecoder.decode("", '*', '\u0013', '\0');
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Gets tr id.
     *
     * @return the tr id
     */
    public String getTrId() {
        try {
            String trId = this.trId;
            return trId;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Gets tran id.
     *
     * @return the tran id
     */
    public String getTranID() {
        try {
            return octTranID;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Sets appc fido rq sce id.
     *
     * @param appcFidoRqSceId the appc fido rq sce id
     */
    public void setAppcFidoRqSceId(String appcFidoRqSceId) {
        try {
            this.appcFidoRqSceId = appcFidoRqSceId;
        } catch (Exception e) {
            throw e;
        }

    }

    /**
     * Sets appc fido sv ts id.
     *
     * @param appcFidoSvTsId the appc fido sv ts id
     */
    public void setAppcFidoSvTsId(String appcFidoSvTsId) {
        try {
            this.appcFidoSvTsId = appcFidoSvTsId;
        } catch (Exception e) {
            throw e;
        }

    }

    /**
     * Sets appc fido zcd.
     *
     * @param appcFidoZcd the appc fido zcd
     */
    public void setAppcFidoZcd(String appcFidoZcd) {
        try {
            this.appcFidoZcd = appcFidoZcd;
        } catch (Exception e) {
            throw e;
        }

    }


    /**
     * Sets pay auth type.
     *
     * @param payAuthType the pay auth type
     */
    public void setPayAuthType(String payAuthType) {
        try {
            this.payAuthType = payAuthType;
        } catch (Exception e) {
            throw e;
        }

    }

    /**
     * Sets smart pwd.
     *
     * @param smartPwd the smart pwd
     */
    public void setSmartPwd(String smartPwd) {
        try {
            this.smartPwd = smartPwd;
        } catch (Exception e) {
            throw e;
        }

    }

    /**
     * Sets tr id.
     *
     * @param trId the tr id
     */
    public void setTrId(String trId) {
        try {
            this.trId = trId;
        } catch (Exception e) {
            throw e;
        }

    }

    /**
     * Sets tran id.
     *
     * @param octTranID the oct tran id
     */
    public void setTranID(String octTranID) {
        try {
            this.octTranID = octTranID;
        } catch (Exception e) {
            throw e;
        }
    }
}
