package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class UfcPayCardRequest extends Appcard_SecureAPIRequest {
	@Expose private String isPplsChk;
	@Expose private String nsMsCn;
	@Expose private String smartPwd;
	
	// 관리 번호
	@Expose private String trId;
	@Expose private String tranID;
	@Expose private String appcFidoZcd;
	@Expose private String appcFidoSvTsId;
	@Expose private String appcFidoRqSceId;
	@Expose private String payAuthType;
	@Expose private String cardID;
	
	public UfcPayCardRequest(Context context) throws SCException {
		super(context);
	}

	// Target object name is stored encoded
	@Override
	protected String getTargetObject() {
		return StringDecoder.decodeTwoKeys("", '"', '\u0001');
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
	
	public void setSmartPwd(String smartPwd) {
		this.smartPwd = smartPwd;
	}
	
	public String getSmartPwd() {
		return this.smartPwd;
	}
	
	public void setTrId(String trId) {
		this.trId = trId;
	}
	
	public String getTrId() {
		return this.trId;
	}
	
	public void setTranID(String tranID){
		this.tranID= tranID;
	}
	
	public String getTranID(){
		return this.tranID;
	}
	
	public String getAppcFidoZcd() {
		return appcFidoZcd;
	}
	
	public void setAppcFidoZcd(String appcFidoZcd) {
		this.appcFidoZcd = appcFidoZcd;
	}
	
	public String getAppcFidoSvTsId() {
		return appcFidoSvTsId;
	}
	
	public void setAppcFidoSvTsId(String appcFidoSvTsId) {
		this.appcFidoSvTsId = appcFidoSvTsId;
	}
	
	public String getAppcFidoRqSceId() {
		return appcFidoRqSceId;
	}
	
	public void setAppcFidoRqSceId(String appcFidoRqSceId) {
		this.appcFidoRqSceId = appcFidoRqSceId;
	}
	
	public String getPayAuthType() {
		return payAuthType;
	}

	public void setPayAuthType(String payAuthType) {
		this.payAuthType = payAuthType;
	}

	public String getCardID() {
		return cardID;
	}

	public void setCardID(String cardID) {
		this.cardID = cardID;
	}

}
