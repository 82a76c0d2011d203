package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

/**
 * 요청변수 
 * - api
 * - atc
 * - mac
 * - qvmt
 * - reqType
 * - sc
 * - account
 * - ttl
 * - amt 
 * - un
 */
public class GetSupplementRequest extends Appcard_SecureAPIRequest {
	@Expose
	private int api;
	@Expose
	private String atc;
	@Expose
	private String mac;
	@Expose
	private String qvmt;
	@Expose
	private int reqType;
	@Expose
	private int sc;
	@Expose
	private String account;
	@Expose
	private int ttl;
	@Expose
	private int amt;
	@Expose
	private String un;
	
	public GetSupplementRequest(Context context) throws SCException {
		super(context);
	}

	public int getApi() {
		return api;
	}

	public void setApi(int api) {
		this.api = api;
	}

	public String getAtc() {
		return atc;
	}

	public void setAtc(String atc) {
		this.atc = atc;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getQvmt() {
		return qvmt;
	}

	public void setQvmt(String qvmt) {
		this.qvmt = qvmt;
	}

	public int getReqType() {
		return reqType;
	}

	public void setReqType(int reqType) {
		this.reqType = reqType;
	}

	public int getSc() {
		return sc;
	}

	public void setSc(int sc) {
		this.sc = sc;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public int getTtl() {
		return ttl;
	}

	public void setTtl(int ttl) {
		this.ttl = ttl;
	}

	public int getAmt() {
		return amt;
	}

	public void setAmt(int amt) {
		this.amt = amt;
	}

	public String getUn() {
		return un;
	}

	public void setUn(String un) {
		this.un = un;
	}

	@Override
	protected String getTargetObject() {
		return StringDecoder.transformInterned("", '\u00af', '\u0005');
	}
}
