/*
 * Holds one String field of an API response on top of APIResponse, null from construction until
 * setTzotpPduRet stores a value that getTzotpPduRet then returns unchanged.
 */
package kr.co.dorrivio.smartpay.api.response.certiservice;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class IssueTzotpResponse extends APIResponse
{
	public IssueTzotpResponse()
	{
		try
		{
			this.tzotpPduRet = null;
		}
		catch (Exception e)
		{
			throw e;
		}
	}
	
	private String tzotpPduRet;
	
	public String getTzotpPduRet()
	{
		try 
		{
			return this.tzotpPduRet;
		}
		catch (Exception e)
		{
			throw e;
		}
	}
	
	public void setTzotpPduRet(String tzotpPduRet)
	{
		try
		{
			this.tzotpPduRet = tzotpPduRet;
		}
		catch (Exception e)
		{
			throw e;
		}
	}
	
}
