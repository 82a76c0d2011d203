package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class GetOtcRequest extends Appcard_SecureAPIRequest {

	public GetOtcRequest(Context context) throws SCException {
		super(context);
	}

	@Expose private String appcFidoRqSceId;
	@Expose private String appcFidoSvTsId;
	@Expose private String appcFidoZcd;
	@Expose private String cardID;
	@Expose private int ctsZcd;
	@Expose private String payPWD;
	@Expose private String trId;

	public String getAppcFidoRqSceId()
	{
	  try
	  {
		  return this.appcFidoRqSceId;
	  }
	  catch (Exception e) {
	  throw e;
	  }
	}

	public String getAppcFidoSvTsId()
	{
	  try
	  {
		  return this.appcFidoSvTsId;
	  }
	  catch (Exception e) {
	  throw e;
	  }
	}

	public String getAppcFidoZcd()
	{
	  return this.appcFidoZcd;
	}

	public String getCardID()
	{
	  try
	  {
		  return this.cardID;
	  }
	  catch (Exception e) {
	  throw e;
	  }
	}

	public int getCtsZcd()
	{
	  try
	  {
		  return this.ctsZcd;
	  }
	  catch (Exception e) {
	  throw e;
	  }
	}

	public String getPayPWD()
	{
	  try
	  {
		  return this.payPWD;
	  }
	  catch (Exception e) {
	  throw e;
	  }
	}

	@Override
	protected String getTargetObject() {
		  // The target object name is kept encoded
		  try
		  {
		    return StringDecoder.decodeShort("", '\r',  '\u0002');

		  }
		  catch (Exception e) {
		  throw e;
		  }
	}

	public String getTrId()
	{
	  try
	  {
		  return this.trId;
	  }
	  catch (Exception e) {
	  throw e;
	  }
	}
	public void setAppcFidoRqSceId(String appcFidoRqSceId)
	{
	  try
	  {
		  this.appcFidoRqSceId = appcFidoRqSceId;
		  return;
	  }
	  catch (Exception e) {
	  throw e;
	  }
	}

	public void setAppcFidoSvTsId(String appcFidoSvTsId)
	{
	  this.appcFidoSvTsId = appcFidoSvTsId;
	}

	public void setAppcFidoZcd(String appcFidoZcd)
	{
	  try
	  {
		  this.appcFidoZcd = appcFidoZcd;
		  return;
	  }
	  catch (Exception e) {
	  throw e;
	  }
	}

	public void setCardID(String cardID)
	{
	  try
	  {
		  this.cardID = cardID;
		  return;
	  }
	  catch (Exception e) {
	  throw e;
	  }
	}

	public void setCtsZcd(int ctsZcd)
	{
	  try
	  {
		  this.ctsZcd = ctsZcd;
		  return;
	  }
	  catch (Exception e) {
	  throw e;
	  }
	}

	public void setPayPWD(String payPWD)
	{
	  try
	  {
		  this.payPWD = payPWD;
		  return;
	  }
	  catch (Exception e) {
	  throw e;
	  }
	}

	public void setTrId(String trId)
	{
	  try
	  {
		  this.trId = trId;
		  return;
	  }
	  catch (Exception e) {
	  throw e;
	  }
	}
}
