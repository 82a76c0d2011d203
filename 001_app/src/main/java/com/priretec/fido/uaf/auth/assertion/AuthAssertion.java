/*
 * Holds the fields of an authentication assertion and writes them as nested tag-length-value
 * bytes. toTlvWithSignature puts the block from toTlvBytes and a trailing signature block inside
 * an outer header. Sizes come from computeLength and computeTotalLength, which first run validate
 * and the mode checks, so a missing required field raises AuthException before any bytes are
 * written. Each writer then checks that its final offset equals the array length. Getters and
 * setters hand out the stored array references themselves.
 */
package com.priretec.fido.uaf.auth.assertion;

import com.priretec.fido.uaf.application.FidoContext;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.util.FIDODebug;
import com.priretec.fido.uaf.util.TLVHelper;
import com.dalleria.touchen.onepass.sdk.structs.JobQueue;

import java.util.Arrays;

public class AuthAssertion {
	private Byte authenticationMode;
	private byte[] AAID;
	private Short authenticatorVersion;
	private byte[] authnrNonce;
	private byte[] finalChallenge;
	private byte[] trContentHash;
	private Short signatureAlgAndEncoding;
	private byte[] keyId;
	private Integer signCounter;
	private byte[] signature;
	private byte[] signedData;
	private byte[] bioId;

	/**
	 * Each entry is a 2-byte tag, a 2-byte length and then the value. The entries come in this
	 * order: AAID, a 5-byte block (version, mode, algorithm), nonce, final challenge, transaction
	 * hash, keyId and counter. For example, an 8-byte nonce, a 32-byte challenge, no hash and a
	 * 32-byte keyId give a data length of 46 + 72 = 118 and a 122-byte array.
	 */
	public byte[] toTlvBytes() throws AuthException {
		short dataLength = computeLength();
		// The length field counts only the bytes after the 4-byte outer header, so the header is
		// added separately here.
		byte[] returnValue = new byte[dataLength + 4];
		TLVHelper.writeShortAtAlt((short)15876, returnValue, 0);
		TLVHelper.writeShortTo(dataLength, returnValue, 2);

		TLVHelper.writeShortAtAlt((short)11787, returnValue, 4);
		TLVHelper.writeShortTo((short)this.AAID.length, returnValue, 6);
		TLVHelper.copyBytesInto(this.AAID, returnValue, 8);
		// validate has already required exactly 9 AAID bytes, so this offset is always 17.
		int currentOffset = 8 + this.AAID.length;

		TLVHelper.writeShortAtAlt((short)11790, returnValue, currentOffset);
		// The value length of 5 is 2 bytes of version, 1 byte of mode and 2 bytes of algorithm,
		// which is why the offset then advances by 9.
		TLVHelper.writeShortTo((short)5, returnValue, currentOffset + 2);
		TLVHelper.writeShortAt(this.authenticatorVersion.shortValue(), returnValue, currentOffset + 4);
		returnValue[(currentOffset + 6)] = this.authenticationMode.byteValue();
		TLVHelper.writeShortAt(this.signatureAlgAndEncoding.shortValue(), returnValue, currentOffset + 7);
		currentOffset += 9;

		TLVHelper.writeShortAtAlt((short)11791, returnValue, currentOffset);
		TLVHelper.writeShortTo((short)this.authnrNonce.length, returnValue, currentOffset + 2);
		TLVHelper.copyBytesInto(this.authnrNonce, returnValue, currentOffset + 4);
		currentOffset += 4 + this.authnrNonce.length;

		TLVHelper.writeShortAtAlt((short)11786, returnValue, currentOffset);
		TLVHelper.writeShortTo((short)this.finalChallenge.length, returnValue, currentOffset + 2);
		TLVHelper.copyBytesInto(this.finalChallenge, returnValue, currentOffset + 4);
		currentOffset += 4 + this.finalChallenge.length;

		TLVHelper.writeShortAtAlt((short)11792, returnValue, currentOffset);
		// A null hash still writes its tag with length 0. computeLength relies on this, since it
		// always counts this entry's 4 header bytes.
		if (this.trContentHash == null)
			TLVHelper.writeShortTo((short)0, returnValue, currentOffset + 2);
		else {
			TLVHelper.writeShortTo((short)this.trContentHash.length, returnValue, currentOffset + 2);
			TLVHelper.copyBytesInto(this.trContentHash, returnValue, currentOffset + 4);
		}
		currentOffset = this.trContentHash == null ? 
				currentOffset + 4 : currentOffset + 4 + this.trContentHash.length;

		TLVHelper.writeShortAtAlt((short)11785, returnValue, currentOffset);
		TLVHelper.writeShortTo((short)this.keyId.length, returnValue, currentOffset + 2);
		TLVHelper.copyBytesInto(this.keyId, returnValue, currentOffset + 4);
		currentOffset += 4 + this.keyId.length;

		TLVHelper.writeShortAtAlt((short)11789, returnValue, currentOffset);
		TLVHelper.writeShortTo((short)4, returnValue, currentOffset + 2);
		// The counter is a fixed 4-byte value, so the whole entry takes 8 bytes.
		TLVHelper.writeIntAt(this.signCounter.intValue(), returnValue, currentOffset + 4);

		currentOffset += 8;
		// This catches any mismatch between this layout and computeLength. An entry written here
		// but not counted there, or the reverse, ends in AuthException instead of a malformed
		// array.
		if (currentOffset != returnValue.length) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		return returnValue;
	}

	/**
	 * AAID must be present and exactly 9 bytes long, and the other fixed fields must be non-null.
	 * trContentHash, signature, signedData and bioId are not checked here.
	 */
	private void validate() throws AuthException {
		if ((this.AAID == null) || (this.AAID.length != 9)) {
			throw new AuthException(JobQueue.xorString(""));
		}
		if (this.authenticatorVersion == null) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		if (this.authenticationMode == null) {
			throw new AuthException(JobQueue.xorString(""));
		}
		if (this.signatureAlgAndEncoding == null) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		if (this.authnrNonce == null) {
			throw new AuthException(JobQueue.xorString(""));
		}
		if (this.finalChallenge == null) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		if (this.keyId == null) {
			throw new AuthException(JobQueue.xorString(""));
		}
		if (this.signCounter == null)
			throw new AuthException(FidoContext.decodeString(""));
	}

	private short computeLength() throws AuthException
	{
		// The catch rethrows the same exception unchanged, so any validation failure reaches the
		// caller as is.
		try { validate(); } catch (AuthException localAuthException)
		{ throw localAuthException;
		}

		// Mode 1 forbids a transaction hash and mode 2 requires one. Any other mode accepts
		// either.
		if ((this.authenticationMode.byteValue() == 1) && (this.trContentHash != null)) {
			throw new AuthException(JobQueue.xorString(""));
		}
		if ((this.authenticationMode.byteValue() == 2) && (this.trContentHash == null)) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		int length = 0;

		// 26 is the AAID entry (4 + 9), plus the version block (4 + 5), plus the 4-byte nonce
		// header.
		length += 26;

		length += this.authnrNonce.length;

		length += this.finalChallenge.length;

		if (this.trContentHash != null) {
			length += this.trContentHash.length;
		}
		length += this.keyId.length;

		// These three 4-byte additions are the headers of the challenge, hash and keyId entries.
		// The 8 below is the complete counter entry.
		length += 4;

		length += 4;

		length += 4;

		length += 8;

		// The cast keeps only the low 16 bits, so lengths above 32767 do not survive as the same
		// number.
		return (short)length;
	}

	/**
	 * computeTotalLength rejects a null signature before toTlvBytes runs, so the inner block is
	 * never built without one. computeLength therefore runs twice, once here and once inside
	 * toTlvBytes.
	 */
	public byte[] toTlvWithSignature() throws AuthException {
		short dataLength = computeTotalLength();
		byte[] returnValue = new byte[dataLength + 4];
		TLVHelper.writeShortAtAlt((short)15874, returnValue, 0);
		TLVHelper.writeShortTo(dataLength, returnValue, 2);

		byte[] authAssertionTLV = toTlvBytes();
		TLVHelper.copyBytesInto(authAssertionTLV, returnValue, 4);
		int currentOffset = 4 + authAssertionTLV.length;

		TLVHelper.writeShortAtAlt((short)11782, returnValue, currentOffset);
		TLVHelper.writeShortTo((short)this.signature.length, returnValue, currentOffset + 2);
		TLVHelper.copyBytesInto(this.signature, returnValue, currentOffset + 4);
		currentOffset += 4 + this.signature.length;
		if (currentOffset != returnValue.length) {
			throw new AuthException(JobQueue.xorString(""));
		}
		return returnValue;
	}

	/**
	 * The result includes the outer 4-byte header, so it equals the length of the array returned
	 * by toTlvWithSignature.
	 */
	public short getTotalLength() throws AuthException {
		return (short)(computeTotalLength() + 4);
	}

	private short computeTotalLength() throws AuthException {
		int length = 0;

		length += computeLength() + 4;

		if (this.signature == null) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		length += 4 + this.signature.length;

		return (short)length;
	}

	public void setAAID(byte[] AAID) {
		this.AAID = AAID;
	}

	/**
	 * A null argument gives false. Ten fields are compared, while signedData and bioId are
	 * ignored.
	 */
	public boolean isSameAs(AuthAssertion anotherAuthAssertion)
	{
		if (anotherAuthAssertion == null) {
			return false;
		}

		return (FIDODebug.equalsByteArrays(this.AAID, anotherAuthAssertion.getAAID())) && 
				(FIDODebug.equalsBytes(this.authenticationMode, Byte.valueOf(anotherAuthAssertion.getAuthenticationMode()))) && 
				(FIDODebug.equalsShorts(this.authenticatorVersion, anotherAuthAssertion.getAuthenticatorVersion())) && 
				(FIDODebug.equalsByteArrays(this.authnrNonce, anotherAuthAssertion.getAuthnrNonce())) && 
				(FIDODebug.equalsByteArrays(this.finalChallenge, anotherAuthAssertion.getFinalChallenge())) && 
				(FIDODebug.equalsByteArrays(this.keyId, anotherAuthAssertion.getKeyId())) && 
				(FIDODebug.equalsByteArrays(this.signature, anotherAuthAssertion.getSignature())) && 
				(FIDODebug.equalsShorts(this.signatureAlgAndEncoding, anotherAuthAssertion
				.getSignatureAlgAndEncoding())) && 
				(FIDODebug.equalsIntegers(this.signCounter, anotherAuthAssertion.getSignCounter())) && 
				(FIDODebug.equalsByteArrays(this.trContentHash, anotherAuthAssertion
				.getTrContentHash()));
	}

	public byte[] getKeyId()
	{
		return this.keyId;
	}

	public void setAuthenticationMode(Byte authenticationMode) {
		this.authenticationMode = authenticationMode;
	}

	public byte[] getTrContentHash()
	{
		return this.trContentHash;
	}

	public byte[] getAAID()
	{
		return this.AAID;
	}

	public byte[] getSignedData()
	{
		return this.signedData;
	}

	public byte[] getFinalChallenge()
	{
		return this.finalChallenge;
	}

	public Short getSignatureAlgAndEncoding()
	{
		return this.signatureAlgAndEncoding;
	}

	public byte[] getBioId()
	{
		return this.bioId;
	}

	public byte[] getSignature() {
		return this.signature;
	}

	public Short getAuthenticatorVersion()
	{
		return this.authenticatorVersion;
	}

	/**
	 * This unboxes the stored Byte, so it throws NullPointerException when the mode was never set.
	 * isSameAs calls it on the other assertion.
	 */
	public byte getAuthenticationMode()
	{
		return this.authenticationMode.byteValue();
	}

	public byte[] getAuthnrNonce()
	{
		return this.authnrNonce;
	}

	public Integer getSignCounter()
	{
		return this.signCounter;
	}

	public void setKeyId(byte[] keyId) {
		this.keyId = keyId;
	}

	public void setTrContentHash(byte[] trContentHash) {
		this.trContentHash = trContentHash;
	}

	@Override
	public String toString()
	{
		// The text includes the raw signature and signedData bytes, but not bioId.
		StringBuilder sb = new StringBuilder();
		sb.append(JobQueue.xorString("") + Arrays.toString(this.AAID) + FidoContext.decodeString("") + this.authenticatorVersion);
		sb.append(JobQueue.xorString("") + this.authenticationMode + FidoContext.decodeString("") + this.signatureAlgAndEncoding);
		sb.append(JobQueue.xorString("") + Arrays.toString(this.authnrNonce) + FidoContext.decodeString("") + Arrays.toString(this.finalChallenge));
		sb.append(JobQueue.xorString("") + Arrays.toString(this.trContentHash) + FidoContext.decodeString("") + Arrays.toString(this.keyId));
		sb.append(JobQueue.xorString("") + this.signCounter + FidoContext.decodeString(""));
		sb.append(Arrays.toString(this.signature) + JobQueue.xorString(""));
		sb.append(Arrays.toString(this.signedData) + FidoContext.decodeString(""));

		return sb.toString();
	}

	public void setBioId(byte[] bioId) {
		this.bioId = bioId;
	}

	public void setSignatureAlgAndEncoding(Short signatureAlgAndEncoding) {
		this.signatureAlgAndEncoding = signatureAlgAndEncoding;
	}

	public void setSignCounter(Integer signCounter)
	{
		this.signCounter = signCounter;
	}

	public void setAuthenticatorVersion(Short authenticatorVersion) {
		this.authenticatorVersion = authenticatorVersion;
	}

	public void setSignature(byte[] signature) {
		this.signature = signature;
	}

	public void setFinalChallenge(byte[] finalChallenge) {
		this.finalChallenge = finalChallenge;
	}

	/**
	 * This setter is package-private, unlike the other setters, so only classes in this package
	 * can fill signedData.
	 */
	void setSignedData(byte[] signedData) {
		this.signedData = signedData;
	}

	public void setAuthnrNonce(byte[] authnrNonce) {
		this.authnrNonce = authnrNonce;
	}

	// Decodes an obfuscated string: characters are XORed alternately with 0x57 and 0x14, starting from the end
	public static String xorText(String var)
			{
				// The loop works like UAFMessage.xorText but uses different constants. The last
				// index is XORed with 'W' (0x57) and the one before it with 0x14, alternating from
				// there. With an even length, index 0 gets 0x14.
				int size = var.length();
				char[] finalValue = new char[size];
				int i = size - 1;

				while (i >= 0) {
					finalValue[i] = (char)(var.charAt(i) ^ 'W');

					if (--i < 0) {
						break;
					}

					finalValue[i] = (char)(var.charAt(i) ^ 0x14);

					i--;
				}
				return new String(finalValue);
	}
}
