package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

import app.text.StringDecoder;

public class GetSimPinNumberResponse extends APIResponse
{
	private String pinVl;
	private String honLen;
	private String psnQst1;
	private String psnQst2;
	
	public String getHonLen()
	{
		return honLen;
	}
	public String getPinVl()
	{
		return pinVl;
	}
	public String getPsnQst1()
	{
		return psnQst1;
	}
	public String getPsnQst2()
	{
		return psnQst2;
	}
	public void setHonLen(String honLen)
	{
		this.honLen = honLen;
	}
	public void setPinVl(String pinVl)
	{
		this.pinVl = pinVl;
	}
	public void setPsnQst1(String psnQst1)
	{
		this.psnQst1 = psnQst1;
	}
	public void setPsnQst2(String psnQst2)
	{
		this.psnQst2 = psnQst2;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
			sb.append(StringDecoder.decode("", 'R', '\u0001')).append(this.pinVl)
			.append(StringDecoder.decode("", '\u00d7', '\u0003')).append(this.psnQst1)
			.append(StringDecoder.decode("", 'v', '\u0002')).append(this.psnQst2)
			.append(StringDecoder.decode("", '\u00a0', '\0')).toString();
		return sb.toString();
	}
}
