/*
 * Carries card credentials and transaction identifiers for a secure app-card payment request, each
 * in a Gson-exposed field with a plain getter and setter that does no validation. The constructor
 * only hands the Context to Appcard_SecureAPIRequest and may throw SCException. Each field
 * therefore keeps its Java default until set: null for the strings and 0 for the two int fields.
 */
package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class payCardWithTouchOnCardAuthRequest extends Appcard_SecureAPIRequest
{

	public payCardWithTouchOnCardAuthRequest(Context context) throws SCException
	{
		super(context);
	}

	@Expose
	private String cardPWD;

	@Expose
	private String cardId;

	@Expose
	private String cvcCode;

	@Expose
	private String encCardInfo;

	/**
	 * payAuthType and srTranId are primitive ints, so unlike the string fields they cannot be null
	 * and read as 0 when never set.
	 */
	@Expose
	private int payAuthType;

	@Expose
	private int srTranId;

	@Expose
	private String trandId;


	
	/**
	 * This flag is held as a String rather than a boolean, so whatever text the caller sets is
	 * passed through unchanged.
	 */
	@Expose
	private String isPplsChk;

	public String getCardPWD()
	{
		return cardPWD;
	}

	public String getCardId()
	{
		return cardId;
	}

	public String getCvcCode()
	{
		return cvcCode;
	}

	public String getEncCardInfo()
	{
		return encCardInfo;
	}

	public int getPayAuthType()
	{
		return payAuthType;
	}

	public int getSrTranId()
	{
		return srTranId;
	}

	public String getTrandID()
	{
		return trandId;
	}

	public void setCardPWD(String cardPWD)
	{
		this.cardPWD = cardPWD;
	}

	public void setCardId(String cardId)
	{
		this.cardId = cardId;
	}

	public void setCvcCode(String cvcCode)
	{
		this.cvcCode = cvcCode;
	}

	public void setEncCardInfo(String encCardInfo)
	{
		this.encCardInfo = encCardInfo;
	}

	public void setPayAuthType(int payAuthType)
	{
		this.payAuthType = payAuthType;
	}

	public void setSrTranId(int srTranId)
	{
		this.srTranId = srTranId;
	}

	/**
	 * Gson reads the trandId field directly, so the TrandID spelling of this accessor pair does
	 * not change the serialized name.
	 */
	public void setTrandID(String trandID)
	{
		this.trandId = trandID;
	}

	// The target name is decoded on every call
	@Override
	protected String getTargetObject()
	{
		return StringDecoder.transformInterned("", '_', '\0');
	}

	public String getIsPplsChk()
	{
		return isPplsChk;
	}

	public void setIsPplsChk(String isPplsChk)
	{
		this.isPplsChk = isPplsChk;
	}
}
