package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class GetListUseHisByUserRequest extends Appcard_SecureAPIRequest {

	public GetListUseHisByUserRequest(Context context) throws SCException {
		super(context);
	}

	@Expose private int isCrp;
	@Expose private String nextKey;
	@Expose private String srchEDate;
	@Expose private String srchSDate;

	public int getIsCrp()
	{
	  return this.isCrp;
	}

	public String getNextKey()
	{
	  try
	  {
		  return this.nextKey;
	  }
	  catch (Exception e) {
	  throw e;
	  }
	}

	public String getSrchEDate()
	{
	  try
	  {
		  return this.srchEDate;
	  }
	  catch (Exception e) {
	  throw e;
	  }
	}

	public String getSrchSDate()
	{
	  try
	  {
		  return this.srchSDate;
	  }
	  catch (Exception e) {
	  throw e;
	  }
	}

	public void setIsCrp(int isCrp)
	{
	  try
	  {
		  this.isCrp = isCrp;
		  return;
	  }
	  catch (Exception e) {
	  throw e;
	  }
	}

	public void setNextKey(String nextKey)
	{
	  try
	  {
		  this.nextKey = nextKey;
		  return;
	  }
	  catch (Exception e) {
	  throw e;
	  }
	}

	public void setSrchEDate(String srchEDate)
	{
	  try
	  {
		  this.srchEDate = srchEDate;
		  return;
	  }
	  catch (Exception e) {
	  throw e;
	  }
	}

	public void setSrchSDate(String srchSDate)
	{
	  this.srchSDate = srchSDate;
	}

	@Override
	protected String getTargetObject() {
		// The target object name is kept encoded
		try
		{
			return StringDecoder.decode("", ')', 'o', '\u0001');
		}
		catch (Exception e) {
			throw e;
		}
	}

}
