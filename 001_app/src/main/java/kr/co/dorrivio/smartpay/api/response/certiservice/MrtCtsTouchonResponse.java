/*
 * Holds one String field of an API response on top of APIResponse; the constructor sets it to null
 * and the getter returns whatever the last setter call stored.
 */
package kr.co.dorrivio.smartpay.api.response.certiservice;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class MrtCtsTouchonResponse
extends APIResponse
{
	public MrtCtsTouchonResponse()
	{
		try
		{
			this.mrtFailCount = null;
		}
		catch (Exception e)
		{
			throw e;
		}
	}
	
	private String mrtFailCount;
	
	public String getMrtFailCount()
	{
		try 
		{
			return this.mrtFailCount;
		}
		catch (Exception e)
		{
			try
			{
				throw e;
			}
			catch (Exception e1)
			{
				throw e1;
			}
		}
	}
	
	public void setMrtFailCount(String mrtFailCount)
	{
		try
		{
			this.mrtFailCount = mrtFailCount;
		}
		catch (Exception e)
		{
			throw e;
		}
	}
}
