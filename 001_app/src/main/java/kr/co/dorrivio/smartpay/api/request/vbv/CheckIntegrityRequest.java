/*
 * Holds six string values for its request as Gson-exposed fields, each written by a setter and
 * read by a getter. Callers fill the fields through the setters. No value is checked, so a field
 * that is never set stays null. The target-object string comes from StringDecoder applied to the
 * empty string with this class's own char pair.
 */
package kr.co.dorrivio.smartpay.api.request.vbv;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class CheckIntegrityRequest extends Appcard_SecureAPIRequest {

    @Expose private String appCode;
    @Expose private String appVersion;
    @Expose private String hashValue;
    @Expose private String randomKey;
    @Expose private String appID;
    @Expose private String appKeyID;

    /**
     * Passes the context to the base constructor, which may throw SCException. All six fields
     * start as null.
     */
    public CheckIntegrityRequest(Context context) throws SCException {
        super(context);
    }

    public String getAppCode(){
     try{
      return this.appCode;
      }catch(Exception err){
      throw err;
      }
    }

    public String getAppID(){
        try{
            return this.appID;
        }catch(Exception err){
            throw err;
        }
    }

    public String getAppKeyID(){
      try{
      return this.appKeyID;
      }catch(Exception err){
      throw err;
      }
    }

    public String getAppVersion(){
      try{
      return this.appVersion;
      }catch(Exception err){
      throw err;
      }
    }

    public String getHashValue(){
      try{
      return this.hashValue;
      }catch(Exception err){
      throw err;
      }
    }

    public String getRandomKey(){
      try{
      return this.randomKey;
      }catch(Exception err){
      throw err;
      }
    }

    @Override
    protected String getTargetObject() {
        String ENC="";
        try {
            // The second char argument here is 0x000, unlike the other requests' pairs. The result
            // is whatever StringDecoder maps the empty string to with these chars.
            ENC = StringDecoder.transformInterned(ENC, (char) 0x056, (char) 0x000);
        }catch(Exception err){
            throw err;
        }
        return ENC;
    }

    public void setAppCode(String str){
     try{
      this.appCode = str;
      }catch(Exception err){
      throw err;
      }
    }

    public void setAppID(String str){
        try{
            this.appID = str;
        }catch(Exception err){
            throw err;
        }
    }

    public void setAppKeyID(String str){
      try{
      this.appKeyID = str;
      }catch(Exception err){
      throw err;
      }
    }

    public void setAppVersion(String str){
      try{
      this.appVersion = str;
      }catch(Exception err){
      throw err;
      }
    }

    /**
     * Stores the hash value exactly as given. Nothing in this class computes it or compares it.
     */
    public void setHashValue(String sn){
      try{
      this.hashValue = sn;
      }catch(Exception err){
          throw err;
      }
    }

    /**
     * Stores the random key as given, including null.
     */
    public void setRandomKey(String str){
      try{
      this.randomKey = str;
      }catch(Exception err){
      throw err;
      }
    }

}
