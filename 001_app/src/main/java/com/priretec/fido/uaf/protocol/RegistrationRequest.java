/*
 * Models a registration request: an operation header preset to op "Reg", a challenge, a username
 * and a policy. setChallenge stores the challenge as Base64URL text and generates 32 random bytes
 * when given null. The JSON form is an array, so toJson3 wraps this object in a one-element array
 * and fromJson2 reads back only the first element. validate then checks the header, the challenge
 * and username lengths, and that a policy is present.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.priretec.fido.uaf.util.Util;

public class RegistrationRequest
implements UAFObject {

	private OperationHeader header;
	private String challenge;
	private String username;
	private Policy policy;
	
	private final int userNameSize = 128;
	private final int challengeMaxSize = 64;
	private final int challengeMinSize = 8;
	
	/**
	 * With null input the 32 random bytes encode to 43 or 44 characters depending on padding,
	 * inside the 8 to 64 range validate enforces; an AuthException from fillRandom is printed, not
	 * thrown.
	 */
	public void setChallenge(byte[] paramArrayOfByte)
    {
		if (paramArrayOfByte == null) {
			byte[] arrayOfByte = new byte[32];
			try {
				CryptoHelper.fillRandom(arrayOfByte);
			}
			catch (AuthException localAuthException) {
				localAuthException.printStackTrace();
			}

			this.challenge = Base64URLHelper.encodeToString(arrayOfByte);
		} else {
			this.challenge = Base64URLHelper.encodeToString(paramArrayOfByte);
		}
	}

	@Override
	public void fromJson2(String paramString) throws InvalidException {
		// Expects a JSON array; only the first element is used, and an empty array fails on the
		// index.
		RegistrationRequest[] localObject = (RegistrationRequest[])Util.gson.fromJson(paramString, RegistrationRequest[].class);
		RegistrationRequest localRegistrationRequest = (RegistrationRequest)localObject[0];
		this.header = localRegistrationRequest.getHeader();
		this.username = localRegistrationRequest.getUsername();
		this.challenge = localRegistrationRequest.getChallenge();
		this.policy = localRegistrationRequest.getPolicy();
	}

	@Override
	public String toJson3() {
		RegistrationRequest[] arrayOfRegistrationRequest = { this };
		return Util.gson.toJson(arrayOfRegistrationRequest);
	}

	@Override
	public void validate() throws InvalidException {
		ObjectCheck localObjectCheck = new ObjectCheck(getClass().getName());

		localObjectCheck.setObj(this.header);
		localObjectCheck.checkNotNull();
		this.header.validate();
		localObjectCheck.setObj(this.challenge);
		localObjectCheck.checkNotNull();
		localObjectCheck.checkNotEmpty();
		// The bounds apply to the stored challenge, which is the Base64URL text, not the raw
		// bytes.
		localObjectCheck.checkMaxLength(64);
		localObjectCheck.checkMinLength(8);
	  	localObjectCheck.setObj(this.username);
    	localObjectCheck.checkNotNull();
    	localObjectCheck.checkNotEmpty();
    	localObjectCheck.checkMaxLength(128);
    
    	localObjectCheck.setObj(this.policy);
    	localObjectCheck.checkNotNull();
	}

	public void setPolicy(Policy paramPolicy)
    {
      this.policy = paramPolicy;
    }

    /**
     * Presets op to "Reg" so a new request needs only a challenge, username and policy to pass
     * validate.
     */
    public RegistrationRequest()
    {
      this.header = new OperationHeader();
      this.header.setOp("Reg");
    }

    public String getChallenge()
    {
      return this.challenge;
    }

    public void setUsername(String paramString)
    {
      this.username = paramString;
    }

    public void setHeader(OperationHeader paramOperationHeader)
    {
      this.header = paramOperationHeader;
    }

    /**
     * Writes through to the current header, so call it after any setHeader that replaces that
     * header.
     */
    public void setAppIDInHeader(String paramString)
    {
      this.header.setAppID(paramString);
    }

    public OperationHeader getHeader()
    {
      return this.header;
    }

    public String getUsername()
    {
      return this.username;
    }

    public Policy getPolicy()
    {
      return this.policy;
    }

}
