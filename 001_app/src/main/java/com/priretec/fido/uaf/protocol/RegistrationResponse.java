/*
 * Models a registration response: a header preset to op "Reg", a list of registration assertions
 * and the fcParams string. Assertions are appended with addAssertion or addAssertions, and
 * fromJson2 and toJson3 use a JSON array holding this single object, as RegistrationRequest does.
 * validate requires a valid header, non-empty fcParams and at least one assertion, then validates
 * each assertion in list order. getFcParamsHash digests the fcParams text.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.priretec.fido.uaf.util.Util;

import java.util.ArrayList;

public class RegistrationResponse
implements UAFObject {

	private OperationHeader header;
	private ArrayList<AuthenticatorRegistrationAssertion> assertions;
	private String fcParams;

	public OperationHeader getHeader() { return this.header;
    }

    @Override
    public void validate() throws InvalidException {
      ObjectCheck localObjectCheck = new ObjectCheck(getClass().getName());

      localObjectCheck.setObj(this.header);
      localObjectCheck.checkNotNull();
      this.header.validate();

      localObjectCheck.setObj(this.fcParams);
      localObjectCheck.checkNotNull();
      localObjectCheck.checkNotEmpty();
      // Checked before the loop so that a response with no assertions fails with code -10 instead
      // of passing an empty loop.
      if (this.assertions.size() == 0) {
        throw new InvalidException(-10, getClass().getName());
      }
      for (int i = 0; i < this.assertions.size(); i++)
        ((AuthenticatorRegistrationAssertion)this.assertions.get(i)).validate();
    }

    public RegistrationResponse()
    {
      this.header = new OperationHeader();
      this.header.setOp("Reg");

      // Starts with an empty list so the add methods can append without a null check.
      this.assertions = new ArrayList();
    }

    @Override
    public void fromJson2(String paramString)
      throws InvalidException
    {
      // Expects a JSON array; header, fcParams and assertions are taken from its first element,
      // with the assertion list taken by reference.
      RegistrationResponse[] localObject = (RegistrationResponse[])Util.gson.fromJson(paramString, RegistrationResponse[].class);
      RegistrationResponse localRegistrationResponse = (RegistrationResponse)localObject[0];
      this.header = localRegistrationResponse.getHeader();
      this.fcParams = localRegistrationResponse.getFcParams();
      this.assertions = localRegistrationResponse.getAssertions();
    }

    public void addAssertions(AuthenticatorRegistrationAssertion[] paramArrayOfAuthenticatorRegistrationAssertion)
    {
      for (int i = 0; i < paramArrayOfAuthenticatorRegistrationAssertion.length; i++)
        this.assertions.add(paramArrayOfAuthenticatorRegistrationAssertion[i]);
    }

    public void setFcParams(String paramString)
    {
      this.fcParams = paramString;
    }

    /**
     * Digests the bytes of fcParams in the platform default charset; returns null when
     * CryptoHelper throws AuthException, which is only printed.
     */
    public byte[] getFcParamsHash() {
      byte[] arrayOfByte = null;
      try {
        arrayOfByte = CryptoHelper.digest(this.fcParams.getBytes());
      } catch (AuthException localAuthException) {
        localAuthException.printStackTrace();
      }
      return arrayOfByte;
    }

    public void setAppIDInHeader(String paramString)
    {
      this.header.setAppID(paramString);
    }

    public ArrayList<AuthenticatorRegistrationAssertion> getAssertions()
    {
      return this.assertions;
    }

    @Override
    public String toJson3()
    {
      RegistrationResponse[] arrayOfRegistrationResponse = { this };
      return Util.gson.toJson(arrayOfRegistrationResponse);
    }

    /**
     * Returns an array copy in insertion order; later additions do not affect it.
     */
    public AuthenticatorRegistrationAssertion[] getAssertionsArray()
    {
      return (AuthenticatorRegistrationAssertion[])this.assertions.toArray(new AuthenticatorRegistrationAssertion[this.assertions.size()]);
    }

    public void addAssertion(AuthenticatorRegistrationAssertion paramAuthenticatorRegistrationAssertion)
    {
      this.assertions.add(paramAuthenticatorRegistrationAssertion);
    }

    public void setHeader(OperationHeader paramOperationHeader)
    {
      this.header = paramOperationHeader;
    }

    public String getFcParams()
    {
      return this.fcParams;
    }

}
