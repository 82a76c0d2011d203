package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

/**
 * 파일명 : kr.co.dorrivio.smartpay.api.request.appcard.UpdIsPushRequest The type Upd is
 * push request.
 */
public class UpdIsPushRequest extends Appcard_SecureAPIRequest {

    /**
     * 앱 버전
     */
    @Expose
    private String appVersion;

    /**
     * Push 수신 여부
     */
    @Expose
    private int isPush;

    /**
     * 메시지 구분
     */
    @Expose
    private String msgType;

    /**
     * The O s version.
     */
    @Expose
    private String osVersion;

    /**
     * APP PNS Token
     */
    @Expose
    private String pnsToken;

    /**
     * Instantiates a new Upd is push request.
     *
     * @param context the context
     * @throws SCException the sc exception
     */
    public UpdIsPushRequest(Context context) throws SCException {
        super(context);
    }

    /**
     * Gets app version.
     *
     * @return the app version
     */
    public String getAppVersion() {
        try {
            return appVersion;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Gets is push.
     *
     * @return the is push
     */
    public int getIsPush() {
        try {
            int isPush = this.isPush;
            return isPush;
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
        String osVersion = null;
        osVersion = this.osVersion;
        return osVersion;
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
            return StringDecoder.decode("", '\u00f5', ' ', '\u0001');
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
     * Sets is push.
     *
     * @param isPush the is push
     */
    public void setIsPush(int isPush) {
        try {
            this.isPush = isPush;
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
