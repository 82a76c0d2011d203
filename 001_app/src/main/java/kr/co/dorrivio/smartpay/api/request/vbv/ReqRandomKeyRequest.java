/*
 * Carries one Gson-exposed app ID on top of Appcard_SecureAPIRequest, set and read through plain
 * accessors.
 */
package kr.co.dorrivio.smartpay.api.request.vbv;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class ReqRandomKeyRequest extends Appcard_SecureAPIRequest {

  @Expose
  private String appID;

  public ReqRandomKeyRequest(Context context) throws SCException {
      super(context);
  }

  public String getAppID(){
     try{
      return this.appID;
     }catch(Exception err){
     throw err;
     }
   }

  /**
   * This class uses StringDecoder.decode with three char arguments, where the sibling requests use
   * transformInterned with two. The input is still the empty string.
   */
  @Override
  protected String getTargetObject() {String ENC="";
    try{
      ENC = StringDecoder.decode(ENC,(char) 0x044,(char) 0x0d0,(char) 0x000);
    }catch(Exception err){
    throw err;
    }
    return ENC;
  }

  public void setAppID(String str){
     try{
      this.appID = str;
      }catch(Exception err){
      throw err;
      }
   }
}
