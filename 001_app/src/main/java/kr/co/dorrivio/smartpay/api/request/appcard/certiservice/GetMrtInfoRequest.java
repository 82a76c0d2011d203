/*
 * Request object for a secure app-card call, whose three string fields are marked @Expose for Gson
 * and filled through plain setters after construction. It overrides getTargetObject from
 * Appcard_SecureAPIRequest with a value produced by StringDecoder.transformInterned.
 */
package kr.co.dorrivio.smartpay.api.request.appcard.certiservice;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class GetMrtInfoRequest extends Appcard_SecureAPIRequest
{

	/**
	 * The base constructor may throw SCException. All three fields are explicitly null afterwards,
	 * so any field the caller never sets stays null.
	 */
	public GetMrtInfoRequest(Context context) throws SCException
	{
		super(context);
		srCode = null;
		msgKey = null;
		pnsToken = null;
	}

	@Expose
	private String srCode;

	@Expose
	private String msgKey;

	@Expose
	private String pnsToken;

	public String getMsgKey()
	{
		return msgKey;
	}

	public String getPnsToken()
	{
		return pnsToken;
	}

	public String getSrCode()
	{
		return srCode;
	}

	public void setMsgKey(String msgKey)
	{
		this.msgKey = msgKey;
	}

	public void setPnsToken(String pnsToken)
	{
		this.pnsToken = pnsToken;
	}

	public void setSrCode(String srCode)
	{
		this.srCode = srCode;
	}

	private static final String GET_MRT_INFO = "";
	// The target name is decoded on every call
	@Override
	protected String getTargetObject()
	{
		return StringDecoder.transformInterned("", 'm', '\001');
	}
}
