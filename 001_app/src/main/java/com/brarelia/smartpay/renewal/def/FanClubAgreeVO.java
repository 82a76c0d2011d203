package com.brarelia.smartpay.renewal.def;

/**
 * The fan club agreements chosen on the payment result screen (FanClubAgreeView): one flag each,
 * sent as they are with the fan club join request (FacClubAgreeMainRequest).
 */
public class FanClubAgreeVO
{
	private String creIfGtrGeF	= null;	// 신용정보 제공 동의
	private String shpMktGeF	= null;	// 쇼핑 마케팅 동의 (선택)
	private String moHpGeF		= null;	// 전화 수신 동의
	private String moEmGeF		= null;	// 이메일 수신 동의
	private String moSmsGeF		= null;	// SMS 수신 동의

	public String getCreIfGtrGeF()
	{
		return creIfGtrGeF;
	}

	public void setCreIfGtrGeF(String creIfGtrGeF)
	{
		this.creIfGtrGeF = creIfGtrGeF;
	}

	public String getShpMktGeF()
	{
		return shpMktGeF;
	}

	public void setShpMktGeF(String shpMktGeF)
	{
		this.shpMktGeF = shpMktGeF;
	}

	public String getMoHpGeF()
	{
		return moHpGeF;
	}

	public void setMoHpGeF(String moHpGeF)
	{
		this.moHpGeF = moHpGeF;
	}

	public String getMoEmGeF()
	{
		return moEmGeF;
	}

	public void setMoEmGeF(String moEmGeF)
	{
		this.moEmGeF = moEmGeF;
	}

	public String getMoSmsGeF()
	{
		return moSmsGeF;
	}

	public void setMoSmsGeF(String moSmsGeF)
	{
		this.moSmsGeF = moSmsGeF;
	}

	@Override
	public String toString()
	{
		return "FanClubAgreeVO{creIfGtrGeF=" + creIfGtrGeF + ", shpMktGeF=" + shpMktGeF + ", moHpGeF=" + moHpGeF
				+ ", moEmGeF=" + moEmGeF + ", moSmsGeF=" + moSmsGeF + "}";
	}
}
