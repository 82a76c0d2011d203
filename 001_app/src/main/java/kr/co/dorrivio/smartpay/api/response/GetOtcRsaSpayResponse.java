package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

import app.text.StringDecoder;

public class GetOtcRsaSpayResponse extends APIResponse {
	//1. 필드
	private String otcNum; // OTC번호
	private int errCnt; //오류횟수
	private int errCntToday; //금일오류횟수
	private int toExp;
	private String appUserName;
	//서명 데이터
	private String signData;
	private String LWBtPubKey;
	private String LWBtPrivKey;
	//공개키지수
	private String pubKeyExp;
	//공개키모듈러
	private String pubKeyMod;
	
	//개인키지수
	private String privKeyExp;
	//개인키모듈러
	private String privKeyMod;

	//2. getter/setter
	
	public String getPubKeyExp() {
		return pubKeyExp;
	}
	public String getPubKeyMod() {
		return pubKeyMod;
	}
	public void setPubKeyExp(String pubKeyExp) {
		this.pubKeyExp = pubKeyExp;
	}
	public void setPubKeyMod(String pubKeyMod) {
		this.pubKeyMod = pubKeyMod;
	}
	public String getLWBtPrivKey() {
		return LWBtPrivKey;
	}
	public void setLWBtPrivKey(String lWBtPrivKey) {
		LWBtPrivKey = lWBtPrivKey;
	}
	public String getAppUserName() {
		return appUserName;
	}
	public void setAppUserName(String appUserName) {
		this.appUserName = appUserName;
	}
	public String getLWBtPubKey() {
		return LWBtPubKey;
	}
	public void setLWBtPubKey(String lWBtPubKey) {
		LWBtPubKey = lWBtPubKey;
	}
	public String getPrivKeyExp() {
		return privKeyExp;
	}
	public void setPrivKeyExp(String privKeyExp) {
		this.privKeyExp = privKeyExp;
	}
	public String getPrivKeyMod() {
		return privKeyMod;
	}
	public void setPrivKeyMod(String privKeyMod) {
		this.privKeyMod = privKeyMod;
	}
	public String getSignData() {
		return signData;
	}	
	public void setSignData(String signData) {
		this.signData = signData;
	}
	public int getToExp() {
		return toExp;
	}	
	public void setToExp(int toExp) {
		this.toExp = toExp;
	}
	public int getErrCnt() {
		return errCnt;
	}
	public void setErrCnt(int errCnt) {
		this.errCnt = errCnt;
	}
	public int getErrCntToday() {
		return errCntToday;
	}
	public void setErrCntToday(int errCntToday) {
		this.errCntToday = errCntToday;
	}
	public String getOtcNum() {
		return otcNum;
	}
	public void setOtcNum(String otcNum) {
		this.otcNum = otcNum;
	}
	
	//3. constructor
	public GetOtcRsaSpayResponse() {
		super();
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(StringDecoder.b044Eюю044Eюю044E("", '\'', '\u00d1', '\u0001'));
		builder.append(otcNum);
		builder.append(StringDecoder.bю044Eю044Eюю044E("", '6', '\u0005'));
		builder.append(errCnt);
		builder.append(StringDecoder.b044Eюю044Eюю044E("", '\u00b5', '\u0098', '\0'));
		builder.append(errCntToday);
		builder.append(StringDecoder.bю044Eю044Eюю044E("", ']', '\u0004'));
		builder.append(toExp);
		builder.append(StringDecoder.b044Eюю044Eюю044E("", '\u00a5', '>', '\0'));
		builder.append(appUserName);
		builder.append(StringDecoder.b044Eюю044Eюю044E("", '\u0088', '\u00ac', '\u0003'));
		builder.append(signData);
		builder.append(StringDecoder.b044Eюю044Eюю044E("", 'B', 'L', '\u0001'));
		return builder.toString();
	}
}
