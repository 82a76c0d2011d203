/*
 * Holds three String fields of one API response on top of APIResponse, each reached only through
 * its own getter and setter pair with no checks or conversion. The constructor sets all three to
 * null, in two separate try blocks that run one after the other.
 */
package kr.co.dorrivio.smartpay.api.response.certiservice;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class MrtCtsTzotpResponse extends APIResponse
{
	public MrtCtsTzotpResponse()
	{
		try
		{
			this.errCnt = null;
		}
		catch (Exception e)
		{
			throw e;
		}
		
		try
		{
			this.errCntToday = null;
			this.mrtFailCount = null;
		}
		catch (Exception e)
		{
			throw e;
		}
	}
	
	/**
	 * Stored as a String rather than a number, so the value passes through exactly as the setter
	 * received it, including null.
	 */
	private String errCnt;
	
	public String getErrCnt()
	{
		try 
		{
			return this.errCnt;
		}
		catch (Exception e)
		{
			throw e;
		}
	}
	
	public void setErrCnt(String errCnt)
	{
		try
		{
			this.errCnt = errCnt;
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

	private String errCntToday;
	
	public String getErrCntToday()
	{
		try 
		{
			return this.errCntToday;
		}
		catch (Exception e)
		{
			throw e;
		}
	}
	
	public void setErrCntToday(String errCntToday)
	{
		try
		{
			this.errCntToday = errCntToday;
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

	private String mrtFailCount;
	
	public String getMrtFailCount()
	{
		try 
		{
			return this.mrtFailCount;
		}
		catch (Exception e)
		{
			throw e;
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
}
