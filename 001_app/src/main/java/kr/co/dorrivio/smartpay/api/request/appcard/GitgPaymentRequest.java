package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringCodec;

public class GitgPaymentRequest extends Appcard_SecureAPIRequest {

    public GitgPaymentRequest(Context c) throws SCException {
        super(c);
    }

    @Expose
    private long cardID;


    @Expose
    private String phoneNm;

    @Expose
    private String storeName;

    @Expose
    private String smartPwd;


    @Expose
    private int giftAmt;

    @Expose
    private String giftMsg;

    @Expose
    private String giftTitle;

    @Expose
    private int ctsZcd;

    @Expose
    private String appcFidoZcd;

    @Expose
    private String appcFidoRqSceId;

    @Expose
    private String appcFidoSvTsId;

    @Expose
    private String signData;

    @Expose
    private String trId;

    @Expose
    private String arsTranId;

    @Override
    protected String getTargetObject() {return StringCodec.transformInterned("", '\u00be', '\u0004');}

    public String getArsTranId() {
        return arsTranId;
    }

    public long getCardId() {
        return cardID;
    }

    public String getPhoneNm() {
        return phoneNm;
    }

    public String getSmartPwd() {
        return smartPwd;
    }

    public int getGiftAmt() {
        return giftAmt;
    }


    public String getGiftMsg() {
        return giftMsg;
    }

    public String getGiftTitle() {
        return giftTitle;
    }

    public int getCtsZcd() {
        return ctsZcd;
    }

    public String getAppcFidoZcd() {
        return appcFidoZcd;
    }

    public String getAppcFidoRqSceId() {
        return appcFidoRqSceId;
    }

    public String getAppcFidoSvTsId() {
        return appcFidoSvTsId;
    }

    public String getSignData() {
        return signData;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setCardId(long cardID) {
        this.cardID = cardID;
    }

    public void setArsTranId(String arsTranId) {
        this.arsTranId = arsTranId;
    }

    public void setPhoneNm(String phoneNm) {
        this.phoneNm = phoneNm;
    }

    public void setSmartPwd(String smartPwd) {
        this.smartPwd = smartPwd;
    }

    public void setGiftAmt(int giftAmt) {
        this.giftAmt = giftAmt;
    }

    public void setGiftMsg(String giftMsg) {
        this.giftMsg = giftMsg;
    }

    public void setGiftTitle(String giftTitle) {
        this.giftTitle = giftTitle;
    }

    public void setCtsZcd(int ctsZcd) {
        this.ctsZcd = ctsZcd;
    }

    public void setAppcFidoZcd(String appcFidoZcd) {
        this.appcFidoZcd = appcFidoZcd;
    }

    public void setAppcFidoRqSceId(String appcFidoRqSceId) {
        this.appcFidoRqSceId = appcFidoRqSceId;
    }

    public void setAppcFidoSvTsId(String appcFidoSvTsId) {
        this.appcFidoSvTsId = appcFidoSvTsId;
    }

    public String getTrId(String trId) {
        return this.trId;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }


}
