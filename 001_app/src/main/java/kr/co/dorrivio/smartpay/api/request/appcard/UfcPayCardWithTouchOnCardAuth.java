package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class UfcPayCardWithTouchOnCardAuth extends Appcard_SecureAPIRequest {
	@Expose private String isPplsChk;
	@Expose private String nsMsCn;
	@Expose private String trandId;
	@Expose private String cardPWD;
	@Expose private String cardId;
	@Expose private String cvcCode;		// String Or Null
	@Expose private int payAuthType;
	@Expose private int srTranId;

	@Expose private String encCardInfo;
	
	public UfcPayCardWithTouchOnCardAuth(Context context) throws SCException {
		super(context);
	}

	// Target object name is stored encoded
	@Override
	protected String getTargetObject() {
		return StringDecoder.decodeThreeKeys("", '\u00ae', 'I', '\u0001');
	}

	public void setIsPplsChk(String isPplsChk) {
		this.isPplsChk = isPplsChk;
	}
	
	public String getIsPplsChk() {
		return this.isPplsChk;
	}
	
	public void setNsMsCn(String nsMsCn) {
		this.nsMsCn = nsMsCn;
	}
	
	public String getNsMsCn() {
		return this.nsMsCn;
	}
	

	public void setTrandID(String trandId) {
		this.trandId = trandId;
	}
	
	public String getTrandID() {
		return this.trandId;
	}

	public void	setCardPWD(String cardPWD) {
		this.cardPWD = cardPWD;
	}

	public String getCardPWD() {
		return this.cardPWD;
	}
	
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	public String getCardId() {
		return this.cardId;
	}
	
	public void setCvcCode(String cvcCode) {
		this.cvcCode = cvcCode;
	}
	public String getCvcCode() {
		return this.cvcCode;
	}
	
	public void setPayAuthType(int payAuthType) {
		this.payAuthType = payAuthType;
	}
	public int getPayAuthType() {
		return this.payAuthType;
	}

	public int getSrTranId() {
		return srTranId;
	}

	public void setSrTranId(int srTranId) {
		this.srTranId = srTranId;
	}
	
	public void setEncCardInfo(String encCardInfo){
		this.encCardInfo = encCardInfo;
	}
	
	public String getEncCardInfo(){
		return this.encCardInfo;
	}

}
