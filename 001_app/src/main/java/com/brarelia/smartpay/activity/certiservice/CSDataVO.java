package com.brarelia.smartpay.activity.certiservice;

import java.io.Serializable;

/** What a certificate-service screen is handed and hands back: the service, the request, its transaction (GetMrtInfo's octTranID) and its OTP. */
public class CSDataVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String serviceType;
	private String typeCode;
	private int tranReqCode = -1;
	private String octTranId;
	private String otp;

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public int getTranReqCode() {
		return tranReqCode;
	}

	public void setTranReqCode(int tranReqCode) {
		this.tranReqCode = tranReqCode;
	}

	public String getOctTranId() {
		return octTranId;
	}

	public void setOctTranId(String octTranId) {
		this.octTranId = octTranId;
	}

	public String getOtp() {
		return otp;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}
}
