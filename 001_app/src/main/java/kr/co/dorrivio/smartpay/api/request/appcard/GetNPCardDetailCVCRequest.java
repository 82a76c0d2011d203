package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class GetNPCardDetailCVCRequest extends Appcard_SecureAPIRequest 
{

	public GetNPCardDetailCVCRequest(Context context) throws SCException {
		super(context);
	}
	@Override
	protected String getTargetObject() 
	{
		// The target object name is kept encoded
		return StringDecoder.decode("", '\u0084', '\u00c6', '\u0003');
	}
	
	@Expose private String cardID;
	@Expose private String cardPWD;
	
	public String getCardId() {
		try {
		    return this.cardID;
		  }
		  catch (Exception e)
		  {
		    throw e;
		  }
	}
	public String getCardPWD() {
		try {
		    return this.cardPWD;
		  }
		  catch (Exception e)
		  {
		    throw e;
		  }
	}
	public void setCardId(String cardId) {
		try {
		    this.cardID = cardId;
			return;
		  }
		catch (Exception e) 
		{
		    throw e;
		}	
		
	}
	public void setCardPWD(String cardPWD) {
		try {
		    this.cardPWD = cardPWD;
			return;
		  }
		catch (Exception e) 
		{
		    throw e;
		}	
		
	}
}
