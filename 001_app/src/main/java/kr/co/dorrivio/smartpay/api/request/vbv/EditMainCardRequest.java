/*
 * Carries a single Gson-exposed card ID for its request, with a getter and a setter over it. It
 * also supplies a target-object string that StringDecoder builds from the empty string and a char
 * pair.
 */
package kr.co.dorrivio.smartpay.api.request.vbv;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class EditMainCardRequest extends Appcard_SecureAPIRequest {

    @Expose
    private String cardID;

    public EditMainCardRequest(Context context) throws SCException {
        super(context);
    }

    public String getCardID(){
      try{
      return this.cardID;
      }catch(Exception err){
      throw err;
      }
    }

    @Override
    protected String getTargetObject() {
        String ENC="";
        try{
            ENC=StringDecoder.transformInterned(ENC,(char) 0x09f,(char) 0x004);
        }catch(Exception err){
            throw err;
        }

        return ENC;
    }

    /**
     * Accepts null or any string unchanged. The field is only marked for Gson, never validated.
     */
    public void setCardID(String str){
      try{
      this.cardID = str;
      }catch(Exception err){
      throw err;
      }
    }
}
