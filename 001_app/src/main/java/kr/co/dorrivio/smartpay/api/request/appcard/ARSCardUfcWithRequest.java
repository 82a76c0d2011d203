/*
 * Request payload for an app-card call that carries a card id, smart password, check flag,
 * authentication type and transaction id. When Gson is built to exclude fields without @Expose,
 * only these annotated fields are serialized. The base class supplies the remaining request
 * behaviour.
 */
package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class ARSCardUfcWithRequest extends Appcard_SecureAPIRequest {
	@Expose
	private long cardID;
	@Expose
	private String smartPwd;
	@Expose
	private String isPplsChk;
	@Expose
	private String nsMsCn;
	@Expose
	private String payAuthType;
	@Expose
	private String tranID;
	
	/**
	 * Any SCException thrown by the base constructor reaches the caller unchanged.
	 */
	public ARSCardUfcWithRequest(Context context) throws SCException {
		super(context);
	}

	public String getIsPplsChk() {
		return isPplsChk;
	}
	
	public void setIsPplsChk(String isPplsChk) {
		this.isPplsChk = isPplsChk;
	}
	
	public String getNsMsCn() {
		return nsMsCn;
	}

	public void setNsMsCn(String nsMsCn) {
		this.nsMsCn = nsMsCn;
	}

	public long getCardID() {
		return cardID;
	}

	public void setCardID(long cardID) {
		this.cardID = cardID;
	}

	public String getSmartPwd() {
		return smartPwd;
	}

	/**
	 * String fields stay null until they are set, and Gson leaves null fields out by default.
	 */
	public void setSmartPwd(String smartPwd) {
		this.smartPwd = smartPwd;
	}
	
	public String getTranID() {
		return tranID;
	}

	public void setTranID(String tranID) {
		this.tranID = tranID;
	}
	
	public String getPayAuthType() {
        return payAuthType;
    }

    public void setPayAuthType(String payAuthType) {
        this.payAuthType = payAuthType;
    }

	/**
	 * Decodes the target name at runtime; any exception from decoding propagates to the caller as
	 * is.
	 */
	@Override
	public String getTargetObject() {
		try {
			return StringDecoder.decode("", '~', '{', '\0');
		} catch (Exception e) {
			throw e;
		}
	}
	
	
}
