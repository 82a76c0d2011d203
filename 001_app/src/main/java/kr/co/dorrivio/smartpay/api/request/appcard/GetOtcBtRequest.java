package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class GetOtcBtRequest extends Appcard_SecureAPIRequest {

	public GetOtcBtRequest(Context context) throws SCException {
		super(context);
	}

	@Expose private String appcFidoRqSceId;
	@Expose private String appcFidoSvTsId;
	@Expose private String appcFidoZcd;
	@Expose private String cardID;
	@Expose private int ctsZcd;
	@Expose private String ivyOtp;
	@Expose private String payPWD;
	@Expose private String qipIf;
	@Expose private String trId;

	public String getAppcFidoRqSceId()
	{
	  return this.appcFidoRqSceId;
	}

	public String getAppcFidoSvTsId()
	{
	  return this.appcFidoSvTsId;
	}

	public String getAppcFidoZcd()
	{
	  try
	  {
		  return this.appcFidoZcd;
	  }
	  catch (Exception e) {
	  throw e;
	  }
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
	  return this.ctsZcd;
	}

	public String getIvyOtp()
	{
	  try
	  {
		  return this.ivyOtp;
	  }
	  catch (Exception e) {
	  throw e;
	  }
	}

	public String getPayPWD()
	{
	  return this.payPWD;
	}

	public String getQipIf()
	{
	  try
	  {
		  return this.qipIf;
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
		    return StringDecoder.decode("", '\u00a5',  'l', '\u0001');
		  }
		  catch (Exception e) {
		  throw e;
		  }
	}

	public String getTrId()
	{
	  return this.trId;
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
	  try
	  {
		  this.appcFidoSvTsId = appcFidoSvTsId;
		  return;
	  }
	  catch (Exception e) {
	  throw e;
	  }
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

	public void setIvyOtp(String ivyOtp)
	{
	  try
	  {
		  this.ivyOtp = ivyOtp;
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

	public void setQipIf(String qipIf)
	{
	  try
	  {
		  this.qipIf = qipIf;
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
