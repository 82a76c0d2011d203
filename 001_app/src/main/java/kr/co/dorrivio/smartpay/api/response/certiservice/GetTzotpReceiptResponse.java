/*
 * Holds a single String field of one API response on top of APIResponse; the value is null until
 * setTzotpReceipt stores one.
 */
package kr.co.dorrivio.smartpay.api.response.certiservice;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class GetTzotpReceiptResponse extends APIResponse
{
	public GetTzotpReceiptResponse()
	{
		try
		{

		}
		catch (Exception e)
		{
			throw e;
		}
	}
	
	private String tzotpReceipt;
	
	public String getTzotpReceipt()
	{
		try 
		{
			return this.tzotpReceipt;
		}
		catch (Exception e)
		{
			throw e;
		}
	}
	
	public void setTzotpReceipt(String tzotpReceipt)
	{
		this.tzotpReceipt = tzotpReceipt; 
	}
	
}
