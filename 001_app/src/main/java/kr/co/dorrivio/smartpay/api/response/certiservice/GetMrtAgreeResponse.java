/*
 * Carries the result fields of one API response as a mutable bean on top of APIResponse: five
 * String values that start as null and one int flag that starts at 0. The constructor sets these
 * defaults explicitly, and each field is then read and written only through its own getter and
 * setter pair, with no validation or conversion between them. Each accessor wraps its single
 * statement in a try block whose catch rethrows the same exception unchanged.
 */
package kr.co.dorrivio.smartpay.api.response.certiservice;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class GetMrtAgreeResponse
extends APIResponse
{
	public GetMrtAgreeResponse()
	{
		try
		{
			this.touchon = null;
			this.tzotp = null;
			this.iccotp = null;
			this.tzotpLock = null;
			this.touchonLock = null;
			// 0 matches the int default, so an instance whose setter was never called reads as 0
			// here.
			this.isMrtEnable = 0;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	private String touchon;
	
	public String getTouchon()
	{
		try 
		{
			return this.touchon;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	public void setTouchon(String touchon)
	{
		try
		{
			this.touchon = touchon;
		}
		catch (Exception e)
		{
			throw e;
		}
	}
	
	
	private String tzotp;

	public String getTzotp() 
	{
		try
		{
			return this.tzotp;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	public void setTzotp(String tzotp) 
	{
		try
		{
			this.tzotp = tzotp;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	private String iccotp;

	public String getIccotp() 
	{
		try
		{
			return this.iccotp;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	public void setIccotp(String iccotp) 
	{
		try
		{
			this.iccotp = iccotp;
		}
		catch (Exception e)
		{
			throw e;
		}
	}
	

	private String tzotpLock;

	public String getTzotpLock() 
	{
		try
		{
			return this.tzotpLock;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	public void setTzotpLock(String tzotpLock) 
	{
		try
		{
			this.tzotpLock = tzotpLock;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	private String touchonLock;

	public String getTouchonLock() 
	{
		try
		{
			return this.touchonLock;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	public void setTouchonLock(String touchonLock) 
	{
		try
		{
			this.touchonLock = touchonLock;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	private int isMrtEnable;

	public int getIsMrtEnable() 
	{
		try
		{
			return this.isMrtEnable;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	public void setIsMrtEnable(int isMrtEnable) 
	{
		try
		{
			this.isMrtEnable = isMrtEnable;
		}
		catch (Exception e)
		{
			throw e;
		}
	}
}
