/*
 * Holds the fields of a card payment request made without separate certification, as a bean
 * extending Appcard_SecureAPIRequest. Callers build it from a Context, then fill the Gson-exposed
 * fields through the setters. getTargetObject is the one method this class overrides.
 */
package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

/**
 * 신용카드 결제요청(인증하지 않을 경우)
 */

public class PayCardRequest extends Appcard_SecureAPIRequest {
	
	@Expose
	private String tranID;			// 거래ID
	@Expose
	private String cardID;			// 사용카드ID
	
	@Expose
	private String smartPwd;         // 스마트카드 비밀번호 
	
	@Expose
	private String trId;             // FIDO 거래ID
	@Expose
	private String payAuthType;      // 결제인증 수단종류
	@Expose
	private String isPplsChk;             // 결제인증여부
	@Expose 
	private String appcFidoRqSceId;
	@Expose
	private String appcFidoSvTsId;
	@Expose
	private String appcFidoZcd;
	/**
	 * As a primitive int, ctsZcd is never null and is written as 0 when setCtsZcd is never called,
	 * unlike the String fields.
	 */
	@Expose
	private int ctsZcd;               // 결제대금결제종류
	
	/**
	 * The constructor only forwards the Context to the superclass and can throw SCException from
	 * it. All fields start unset.
	 */
	public PayCardRequest(Context context) throws SCException {
		super(context);
	}
	
	/**
	 * Returns whatever StringDecoder derives from these fixed arguments on each call, with no
	 * caching in this class.
	 */
	@Override
	public String getTargetObject() {
		return StringDecoder.decryptString("", '#', '\0');
	}

	/**
	 * 거래ID
	 */
	public String getTranID() {
		return tranID;
	}

	public void setTranID(String tranID) {
		this.tranID = tranID;
	}

	/**
	 * 사용카드ID
	 */
	public String getCardID() {
		return cardID;
	}
	
	public void setCardID(String cardID) {
		this.cardID = cardID;
	}
    /**
     * These getters and setters do no validation or trimming, so null or empty values go straight
     * into the request fields.
     */
    public String getSmartPwd() {
        return smartPwd;
    }

    public void setSmartPwd(String smartPwd) {
        this.smartPwd = smartPwd;
    }
    
    public String getTrId() {
        return trId;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }

    public String getPayAuthType() {
        return payAuthType;
    }

    public void setPayAuthType(String payAuthType) {
        this.payAuthType = payAuthType;
    }

    public String getIsPplsChk() {
        return isPplsChk;
    }

    public void setIsPplsChk(String isPplsChk) {
        this.isPplsChk = isPplsChk;
    }

    public String getAppcFidoRqSceId() {
        return appcFidoRqSceId;
    }

    public void setAppcFidoRqSceId(String appcFidoRqSceId) {
        this.appcFidoRqSceId = appcFidoRqSceId;
    }

    public String getAppcFidoSvTsId() {
        return appcFidoSvTsId;
    }

    public void setAppcFidoSvTsId(String appcFidoSvTsId) {
        this.appcFidoSvTsId = appcFidoSvTsId;
    }

    public String getAppcFidoZcd() {
        return appcFidoZcd;
    }

    public void setAppcFidoZcd(String appcFidoZcd) {
        this.appcFidoZcd = appcFidoZcd;
    }

    public int getCtsZcd() {
        return ctsZcd;
    }

    public void setCtsZcd(int ctsZcd) {
        this.ctsZcd = ctsZcd;
    }

}
