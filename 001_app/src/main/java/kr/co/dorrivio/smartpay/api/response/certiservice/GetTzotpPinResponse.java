/*
 * Holds two String fields of one API response on top of APIResponse, each set and read through a
 * plain getter and setter pair.
 */
package kr.co.dorrivio.smartpay.api.response.certiservice;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class GetTzotpPinResponse
extends APIResponse
{
	public GetTzotpPinResponse()
	{
		try
		{
			// Only mrtFailCount is cleared here; tzotpCode still starts as null through the String
			// field default.
			this.mrtFailCount = null;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	private String tzotpCode;
	
	public String getTzotpCode()
	{
		try 
		{
			return this.tzotpCode;
		}
		catch (Exception e)
		{
			throw e;
		}
	}
	
	public void setTzotpCode(String tzotpCode)
	{
		try
		{
			this.tzotpCode = tzotpCode;
		}
		catch (Exception e)
		{
			try
			{
				throw e; 
			}
			catch (Exception e1)
			{
				try
				{
					throw e1; 
				}
				catch (Exception e2)
				{
					throw e2;
				}
			}
		}
	}

	private String mrtFailCount;
	
	public String getMrtFailCount()
	{
		return this.mrtFailCount;
	}
	
	public void setMrtFailCount(String mrtFailCount)
	{
		this.mrtFailCount = mrtFailCount;
	}
}
