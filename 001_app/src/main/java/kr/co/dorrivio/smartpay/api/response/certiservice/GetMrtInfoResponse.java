/*
 * Holds the fields of one API response as a mutable bean extending APIResponse: four String values
 * and one int code, all stored and returned by plain getter and setter pairs without checks or
 * conversion. The constructor fills in defaults before any setter runs.
 */
package kr.co.dorrivio.smartpay.api.response.certiservice;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class GetMrtInfoResponse extends APIResponse
{
	public GetMrtInfoResponse()
	{
		try
		{
			this.octTranID = null;
			this.regDate = null;
			this.randomKey = null;
			this.mrtCcd = null;
			// Starts at -1 rather than the int default 0, so a read of -1 shows the constructor
			// default is still in place unless a setter stored -1 itself.
			this.tranReqCode = -1;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	private String octTranID;
	
	public String getOctTranID()
	{
		try 
		{
			return this.octTranID;
		}
		catch (Exception e)
		{
			throw e;
		}
	}
	
	public void setOctTranID(String octTranID)
	{
		try
		{
			this.octTranID = octTranID;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	private String regDate;
	
	public String getRegDate()
	{
		try 
		{
			return this.regDate;
		}
		catch (Exception e)
		{
			throw e;
		}
	}
	
	public void setRegDate(String regDate)
	{
		try
		{
			this.regDate = regDate;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	private String randomKey;
	
	public String getRandomKey()
	{
		try 
		{
			return this.randomKey;
		}
		catch (Exception e)
		{
			throw e;
		}
	}
	
	public void setRandomKey(String randomKey)
	{
		try
		{
			this.randomKey = randomKey;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	private String mrtCcd;
	
	public String getMrtCcd()
	{
		try 
		{
			// Reads the field without this., which names the same field since no parameter or
			// local shadows it here.
			return mrtCcd;
		}
		catch (Exception e)
		{
			throw e;
		}
	}
	
	public void setMrtCcd(String mrtCcd)
	{
		try
		{
			this.mrtCcd = mrtCcd;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	private int tranReqCode;
	
	public int getTranReqCode()
	{
		try 
		{
			return this.tranReqCode;
		}
		catch (Exception e)
		{
			throw e;
		}
	}
	
	public void setTranReqCode(int tranReqCode)
	{
		try
		{
			this.tranReqCode = tranReqCode;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

}
