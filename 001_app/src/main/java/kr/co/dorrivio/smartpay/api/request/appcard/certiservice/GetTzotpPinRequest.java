/*
 * Request object for a secure app-card call, whose type, octTranId and srCode fields are
 * Gson-exposed and set through unchecked setters. getTargetObject overrides the
 * Appcard_SecureAPIRequest hook with a value from StringDecoder.transformInterned.
 */
package kr.co.dorrivio.smartpay.api.request.appcard.certiservice;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

/**
 * tZotpPIN 생성요청
 */
public class GetTzotpPinRequest extends Appcard_SecureAPIRequest
{

	/**
	 * srCode starts as an empty string while type and octTranId start as null, so an unset srCode
	 * and an unset type are not in the same state.
	 */
	public GetTzotpPinRequest(Context context) throws SCException
	{
		super(context);
		type = null;
		octTranId = null;
		srCode = "";
	}

	@Expose
	private String type;

	@Expose
	private String octTranId;

	@Expose
	private String srCode;

	public String getOctTranId()
	{
		return octTranId;
	}

	public String getSrCode()
	{
		return srCode;
	}

    public void setOctTranId(String octTranId)
    {
        this.octTranId = octTranId;
    }

    public String getType()
    {
        return type;
    }

    public void setSrCode(String srCode)
    {
        this.srCode = srCode;
    }

    /**
     * type is expected to hold one of the TYPE_VALUE_ constants below, but nothing here checks the
     * value passed in.
     */
    public void setType(String type)
    {
        this.type = type;
    }

    
    private static final String GET_TZOTP_PIN = "";
	// The target name is decoded on every call
	@Override
	protected String getTargetObject()
	{
		return StringDecoder.transformInterned("", '3', '\004');
	}
	
	/**
	 * getTzotpPin 호출시 type 값
	 */
	public static final String TYPE_VALUE_OPIN = "";
	
	public static final String TYPE_VALUE_REFCODE = "";
}
