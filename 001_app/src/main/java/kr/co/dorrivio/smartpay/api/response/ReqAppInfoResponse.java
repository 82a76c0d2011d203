package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

/**
 * The app's information from the server (answer to ReqAppInfoRequest): its keys, whether an update
 * is due, and the "new" marks of notices and friend recommendations.
 */
public class ReqAppInfoResponse extends APIResponse {

    private String publicKey;
    private String appKeyID;
    private String pubKeyMod;
    private String pubKeyExp;
    private String randomKey;
    private int isUpdate;
    private int isAppAuth;
    private int isRgVersion;
    private int noticeIsNewChk;
    private int rcmIsNewChk;

    public String getPublicKey() {
        return publicKey;
    }

    public String getAppKeyID() {
        return appKeyID;
    }

    public String getPubKeyMod() {
        return pubKeyMod;
    }

    public String getPubKeyExp() {
        return pubKeyExp;
    }

    public String getRandomKey() {
        return randomKey;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public int getIsAppAuth() {
        return isAppAuth;
    }

    public int getIsRgVersion() {
        return isRgVersion;
    }

    public int getNoticeIsNewChk() {
        return noticeIsNewChk;
    }

    public int getRcmIsNewChk() {
        return rcmIsNewChk;
    }
}
