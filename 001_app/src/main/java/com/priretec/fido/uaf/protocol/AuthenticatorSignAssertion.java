/*
 * Holds one signed authenticator assertion as it travels in UAF JSON and checks it against a
 * metadata statement. fromJson2 and validate handle the wire fields. tryDecodeAssertion then
 * base64url-decodes the assertion string into an AuthAssertion, and every accessor that reads the
 * AAID, counter, version or algorithm depends on that step. The public key, key format, algorithm,
 * final challenge hash and cached transaction hashes are transient, so Gson neither writes nor
 * reads them; callers must set them through setters before verify runs its checks in sequence,
 * throwing UAFException at the first mismatch.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.application.FidoContext;
import com.priretec.fido.uaf.auth.assertion.AuthAssertion;
import com.priretec.fido.uaf.auth.assertion.AuthAssertionDecoder;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.SignatureVerifier;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.metadata.MetadataStatement;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.priretec.fido.uaf.util.Util;
import com.dalleria.touchen.onepass.sdk.exception.ResultCodeException;

public class AuthenticatorSignAssertion implements UAFObject {

	@Override
	public void fromJson2(String jsonObj) throws InvalidException {
		// Gson fills a separate instance and only the three wire fields are copied over, so this
		// object's final limits and transient verification inputs are left untouched by parsing.
		AuthenticatorSignAssertion tmp = Util.gson.fromJson(jsonObj, this.getClass());
		assertionScheme = tmp.getAssertionScheme();
		assertion = tmp.getAssertion();
		exts = tmp.getExtensions();
	}

	@Override
	public void validate() throws InvalidException {
		ObjectCheck oc = new ObjectCheck(this.getClass().getName());
		oc.setObj(assertionScheme);
		oc.checkNotNull();
		oc.checkNotEmpty();
		oc.checkEquals(assertionSchemeName);
		oc.setObj(assertion);
		oc.checkNotNull();
		oc.checkNotEmpty();
		// The encoded assertion may be at most assertionMaxSize long, which the constructor sets
		// to 0x1000 (4096).
		oc.checkMaxLength(assertionMaxSize);
	}

	@Override
	public String toJson3() {
		return Util.gson.toJson(this);
	}

	public String getAssertion() {
		return assertion;
	}
	public void setAssertion(String assertion) {
		this.assertion = assertion;
	}
	public void setAssertionScheme(String assertionScheme) {
		this.assertionScheme = assertionScheme;
	}
	public void setPublicKey(String publicKey) {
		// The key arrives as base64url text and is kept as raw bytes, the form later handed to
		// SignatureVerifier.
		this.publicKey = Base64URLHelper.decode(publicKey);
	}
	public void setPublicKeyFormat(short publicKeyFormat) {
		this.publicKeyFormat = publicKeyFormat;
	}
	public void setSignAlgorithm(short signAlgorithm) {
		this.signAlgorithm = signAlgorithm;
	}
	public String getAssertionString() {
		// Builds the string from the decoded assertion's AAID bytes using the platform default
		// charset; verify compares this value with the metadata AAID.
		String ret = new String(authAssertion.getAAID());
		return ret;
	}
	/**
	 * This getter and the ones after it read authAssertion, which fromJson2 never sets, so they
	 * need a successful tryDecodeAssertion first.
	 */
	public String getAuthenticatorVersionString() {
		return String.valueOf(authAssertion.getAuthenticatorVersion());
	}
	public int getCounter() {
		return authAssertion.getSignCounter();
	}
	public String getAssertionScheme() {
		return assertionScheme;
	}

	public short getAlgorithmId()
	{
		return authAssertion.getSignatureAlgAndEncoding();
	}
	/**
	 * True only when both arrays have the same length and equal bytes at every index; for example
	 * {1,2} against {1,2,3} fails on length before the loop runs.
	 */
	private boolean equalBytes(byte[] data1, byte[] data2)
	{
		boolean ret = false;
		if(data1.length == data2.length)
		{
			for(int i=0,j=i;i<data1.length;i=j=i+1)
				if(data1[j] != data2[j]) return ret;
			ret = true;
		}
		return ret;
	}
	/**
	 * Checks run in a fixed order: scheme, AAID, final challenge hash, version, transaction hash
	 * in mode 2, then the signature. Each failure throws with its own code, so the method returns
	 * true or throws and never returns false.
	 */
	public boolean verify(MetadataStatement metadataStatement) throws UAFException {
		String assertionString = getAssertionString();
		if(!assertionScheme.equals(metadataStatement.getAssertionScheme()))
			throw new UAFException(1496,
					FidoContext.decodeString(""));
		if(!assertionString.equals(metadataStatement.getAaid()))
			throw new UAFException(1480,
					ResultCodeException.decodeString(""));
		if(!equalBytes(authAssertion.getFinalChallenge(), fchHash))
			throw new UAFException(1496,
					FidoContext.decodeString(""));

		// An assertion older than the metadata is rejected: metadata version 2 with assertion
		// version 1 throws 1492, while metadata 2 with assertion 3 passes.
		if(metadataStatement.getAuthenticatorVersion() > authAssertion.getAuthenticatorVersion())
			throw new UAFException(1492,
					ResultCodeException.decodeString(""));

		// authentication mode 2 carries a transaction content hash that must match a cached one
		if(authAssertion.getAuthenticationMode() == 2){
			// Without a list supplied through setTrHashList a mode-2 assertion cannot be matched
			// and is rejected outright.
			if(cachedTRHashList == null)
				throw new UAFException(1496,
						FidoContext.decodeString(""));
			byte[] trHash = authAssertion.getTrContentHash();
			if(!containsHash(cachedTRHashList, trHash))
				throw new UAFException(1496,
						ResultCodeException.decodeString(""));
		}

		boolean result = false;
		try {
			// Both an AuthException from the verifier and a false result end in UAFException 1496.
			result = SignatureVerifier.verify(authAssertion, publicKey, publicKeyFormat, signAlgorithm);
		} catch (AuthException e) {
			throw new UAFException(1496,
					ResultCodeException.decodeString(""));
		}

		if (!result) {
			throw new UAFException(1496, FidoContext.decodeString(""));
		}
		
		return true;
	}
	public void setTrHashList(byte[][] hashList) {
		cachedTRHashList = hashList;
	}
	/**
	 * Linear search that stops at the first entry equal byte for byte to trHash; an empty list
	 * yields false.
	 */
	private boolean containsHash(byte[][] hashList, byte[] trHash) {
		boolean result = false;
		for(int i=0,j=i;i<hashList.length;i=j=i+1)
		{
			if(equalBytes(hashList[j], trHash))
			{
				result = true;
				break;
			}
		}

		return result;
	}
	public AuthenticatorSignAssertion() {
		assertionMaxSize = 0x1000;
		assertionSchemeName = "";
	}
	public String getEncodedAuthAssertion() {
		String encodedAssertion = Base64URLHelper.encodeToString(authAssertion.getAAID());
		return encodedAssertion;
	}
	/**
	 * Any exception while decoding is caught and reported only as false, with authAssertion
	 * keeping its earlier value, so callers must check the result before verify or the AAID
	 * getters.
	 */
	public boolean tryDecodeAssertion() {
		boolean ret = false;
		try {
			byte[] rawAssertion = Base64URLHelper.decode(assertion);
			authAssertion = new AuthAssertionDecoder().decode(rawAssertion);
			ret = true;
		} catch (Exception e) {
		}
		return ret;
	}
	/**
	 * verify compares this expected hash byte for byte with the final challenge carried inside the
	 * decoded assertion.
	 */
	public void setFchHash(byte[] hash) {
		this.fchHash = hash;
	}
	/**
	 * Returns the bio ID bytes of the decoded assertion.
	 */
	public byte[] getSignatureData() {
		return authAssertion.getBioId();
	}

	public Extension[] getExtensions() {
		return exts;
	}
	public void setExtensions(Extension[] extensions) {
		this.exts = extensions;
	}

	private String assertionScheme;
	private String assertion;
	private Extension[] exts;
	private final int assertionMaxSize;
	private final String assertionSchemeName;
	private transient byte[] publicKey;
	private transient short publicKeyFormat;
	private transient short signAlgorithm;;
	private AuthAssertion authAssertion;
	private transient byte[] fchHash;
	private transient byte[][] cachedTRHashList;

}
