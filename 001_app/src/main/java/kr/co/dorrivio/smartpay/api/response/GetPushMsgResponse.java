package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

import app.text.StringDecoder;

public class GetPushMsgResponse extends APIResponse
{
	private String msgTp;   
	private String cotTp;   
	private String urlAr;   
	private String msgUqeKeyVal; 
	private String msgSbjtNm;    
	private String msgTxt;
	private String tranID;
	
	public String getCotTp()
	{
		return cotTp;
	}
	public String getMsgSbjtNm()
	{
		return msgSbjtNm;
	}
	public String getMsgTp()
	{
		return msgTp;
	}
	public String getMsgTxt()
	{
		return msgTxt;
	}
	public String getMsgUqeKeyVal()
	{
		return msgUqeKeyVal;
	}
	public String getTrandID()
	{
		return tranID;
	}
	public String getUrlAr()
	{
		return urlAr;
	}
	public void setCotTp(String cotTp)
	{
		this.cotTp = cotTp;
	}
	public void setMsgSbjtNm(String msgSbjtNm)
	{
		this.msgSbjtNm = msgSbjtNm;
	}
	public void setMsgTp(String msgTp)
	{
		this.msgTp = msgTp;
	}
	public void setMsgTxt(String msgTxt)
	{
		this.msgTxt = msgTxt;
	}
	public void setMsgUqeKeyVal(String msgUqeKeyVal)
	{
		this.msgUqeKeyVal = msgUqeKeyVal;
	}
	public void setTrandID(String tranID)
	{
		this.tranID = tranID;
	}
	public void setUrlAr(String urlAr)
	{
		this.urlAr = urlAr;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
			sb
			.append(StringDecoder.decode("", ')', '\u0002')).append(this.msgUqeKeyVal)
			.append(StringDecoder.decode("", 'z', '\u0001')).append(this.msgSbjtNm)	
			.append(StringDecoder.decodeWithOffset("", '[', '\u00d2', '\u0002')).append(this.cotTp)			
			.append(StringDecoder.decode("", '\u0099', '\u0002')).append(this.urlAr)
			.append(StringDecoder.decodeWithOffset("", 'F', '\u00f8', '\0')).toString();
		return sb.toString();
	}
}
