package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

/**
 * <b>주요 기능</b><br> PNS 토큰 수정 요청
 * <pre>
 * 파일명 : UpdPnsTokenRequest.java
 * </pre>
 */
public class UpdPnsTokenRequest extends Appcard_SecureAPIRequest {

    /**
     * App Version
     */
    @Expose
    private String appVersion;

    /**
     * Message Type
     */
    @Expose
    private String msgType;

    /**
     * O/S Version
     */
    @Expose
    private String osVersion;

    /**
     * App PNS Token
     */
    @Expose
    private String pnsToken;


    /**
     * Instantiates a new Upd pns token request.
     *
     * @param context the context
     * @throws SCException the sc exception
     */
    public UpdPnsTokenRequest(Context context) throws SCException {
        super(context);
    }

    /**
     * Gets app version.
     *
     * @return the app version
     */
    public String getAppVersion() {
        try {
            String appVersion = this.appVersion;
            return appVersion;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Gets msg type.
     *
     * @return the msg type
     */
    public String getMsgType() {
        try {
            String msgType = this.msgType;
            return msgType;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Gets os version.
     *
     * @return the os version
     */
    public String getOsVersion() {
        try {
            String osVersion = this.osVersion;
            return osVersion;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Gets pns token.
     *
     * @return the pns token
     */
    public String getPnsToken() {
        String pnsToken = this.pnsToken;
        return pnsToken;
    }

    @Override
    protected String getTargetObject() {
        try {
            return StringDecoder.decode("", '/', '\u00e4', '\0');
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Sets app version.
     *
     * @param appVersion the app version
     */
    public void setAppVersion(String appVersion) {
        try {
            this.appVersion = appVersion;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Sets msg type.
     *
     * @param msgType the msg type
     */
    public void setMsgType(String msgType) {
        try {
            this.msgType = msgType;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Sets os version.
     *
     * @param osVersion the os version
     */
    public void setOsVersion(String osVersion) {
        try {
            this.osVersion = osVersion;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Sets pns token.
     *
     * @param pnsToken the pns token
     */
    public void setPnsToken(String pnsToken) {
        try {
            this.pnsToken = pnsToken;
        } catch (Exception e) {
            throw e;
        }
    }

}
