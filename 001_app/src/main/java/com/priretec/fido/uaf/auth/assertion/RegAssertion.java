/*
 * Builds the binary TLV form of a registration assertion from fields set one by one through
 * setters. encode() is the entry point. It writes an outer tagged entry whose value is the
 * registration-data block from encodeRegData(), followed by one of two signature blocks. That
 * block is the plain one from encodeSignature(), or the one with certificates from
 * encodeFullSignature() when attestationBasicFull is set. Each buffer is sized in advance by the
 * get*Length helpers, so those sums must match the bytes each encoder writes, and encode() checks
 * the final offset against the buffer size. Required fields must be set before encoding, because
 * the length calculation runs validate() first.
 */
package com.priretec.fido.uaf.auth.assertion;

import com.priretec.fido.uaf.application.FidoContext;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.util.ETRICertPathValidator;
import com.priretec.fido.uaf.util.FIDODebug;
import com.priretec.fido.uaf.util.TLVHelper;

import java.util.Arrays;

/**
 * Numeric fields are nullable wrapper types so validate() can tell an unset value from zero;
 * nothing is encoded until encode() or one of the encode* methods is called.
 */
public class RegAssertion
{
  /**
   * Total size of encode()'s output: the body plus the outer 4-byte tag and length header. It
   * throws whatever validate() or the signature length checks throw.
   */
  public short getLength()
    throws AuthException
  {
    return (short)(getBodyLength() + 4);
  }

  /**
   * Value length of the registration-data block, excluding its own 4-byte header. It runs
   * validate() first, so every field read below is non-null and AAID is exactly 9 bytes.
   */
  private short getRegDataLength()
    throws AuthException
  {
    try
    {
      validate();
    } catch (AuthException unscramble) {
      throw unscramble;
    }
    
    
    
    // 28 covers the AAID entry (4 + 9), the 7-byte info entry (4 + 7) and the final-challenge
    // header (4). The rest adds the key id, counter and public key headers and the 8 counter
    // bytes. Example: a 32-byte challenge, 32-byte key id and 65-byte key give 48 + 129 = 177. The
    // sum is narrowed to short, so a total above 32767 wraps.
    return (short)(28 + finalChallenge.length + 2 + 2 + keyId.length + 2 + 2 + 4 + 4 + 2 + 2 + publicKey.length);
  }

  /**
   * Value length of the plain signature block: one inner entry of 4 header bytes plus the
   * signature, e.g. 70 for a 66-byte signature.
   */
  private short getSignatureLength()
    throws AuthException
  {
    if (signature == null) {
      throw new AuthException(ETRICertPathValidator.unscramble(""));
    }
    return (short)(signature.length + 4);
  }

  /**
   * Rejects a null AAID or one that is not exactly 9 bytes, and any unset required field. bioId,
   * signature, certificates and kRD are not checked here.
   */
  private void validate()
    throws AuthException
  {
    if ((AAID == null) || (AAID.length != 9)) {
      throw new AuthException(FidoContext.decodeString(""));
    }
    if (authenticatorVersion == null) {
      throw new AuthException(ETRICertPathValidator.unscramble(""));
    }
    if (authenticationMode == null) {
      throw new AuthException(FidoContext.decodeString(""));
    }
    if (signatureAlgAndEncoding == null) {
      throw new AuthException(ETRICertPathValidator.unscramble(""));
    }
    if (publicKeyAlgAndEncoding == null) {
      throw new AuthException(FidoContext.decodeString(""));
    }
    if (finalChallenge == null) {
      throw new AuthException(ETRICertPathValidator.unscramble(""));
    }
    if (keyId == null) {
      throw new AuthException(FidoContext.decodeString(""));
    }
    if (signCounter == null) {
      throw new AuthException(ETRICertPathValidator.unscramble(""));
    }
    if (regCounter == null) {
      throw new AuthException(FidoContext.decodeString(""));
    }
    if (publicKey == null)
      throw new AuthException(ETRICertPathValidator.unscramble(""));
  }

  // Each TLV entry is a 2-byte tag, a 2-byte length and the value.
  public byte[] encode()
    throws AuthException
  {
    // Computed before any write, so the buffer holds exactly the 4-byte outer header plus the
    // body.
    short bodyLength = getBodyLength();
    byte[] buffer = new byte[bodyLength + 4];

    TLVHelper.writeShortAtAlt((short)15873, buffer, 0);
    TLVHelper.writeShortTo(bodyLength, buffer, 2);

    int nextOffset = 4;
    byte[] regData = encodeRegData();
    TLVHelper.copyBytesInto(regData, buffer, nextOffset);
    nextOffset += regData.length;

    byte[] signatureData = null;
    // Must follow the same flag that getBodyLength used, or the block written would not fit the
    // space reserved for it.
    if (isAttestationBasicFull()) {
      signatureData = encodeFullSignature();
    }
    else
    {
      signatureData = encodeSignature();
    }

    TLVHelper.copyBytesInto(signatureData, buffer, nextOffset);
    nextOffset += signatureData.length;

    // Catches any disagreement between the precomputed lengths and the bytes the encoders actually
    // produced.
    if (nextOffset != buffer.length) {
      throw new AuthException(FidoContext.decodeString(""));
    }
    return buffer;
  }

  /**
   * Adds the registration-data block and the chosen signature block, each as its value plus its
   * 4-byte header. For the 177-byte example with a 66-byte plain signature: 177 + 4 + 70 + 4 =
   * 255.
   */
  private short getBodyLength()
    throws AuthException
  {
    short regDataLength = getRegDataLength();
    short signatureLength = 0;

    if (attestationBasicFull) {
      signatureLength = getCertificatesLength();
      signatureLength = (short)(signatureLength + 4);
    } else {
      signatureLength = getSignatureLength();
      signatureLength = (short)(signatureLength + 4);
    }

    return (short)(regDataLength + 4 + signatureLength);
  }

  /**
   * Value length of the full-attestation block: the signature entry, plus a 4-byte header and the
   * bytes for each certificate. An empty certificates array is accepted and yields only the
   * signature entry; a null element throws.
   */
  private short getCertificatesLength()
    throws AuthException
  {
    if (signature == null) {
      throw new AuthException(FidoContext.decodeString(""));
    }
    if (certificates == null) {
      throw new AuthException(ETRICertPathValidator.unscramble(""));
    }

    int result = 4 + signature.length;
    int certLen = 0;

    for (int i = 0; i < certificates.length; i++) {
      certLen += 4;
      if (certificates[i] == null) {
        throw new AuthException(FidoContext.decodeString(""));
      }
      certLen += certificates[i].length;
    }

    return (short)(result + certLen);
  }

  /**
   * Compares field by field through the FIDODebug helpers and returns false for null instead of
   * throwing. bioId and kRD are not part of the comparison.
   */
  public boolean matches(RegAssertion other) {
    if (other == null) {
      return false;
    }

    return (FIDODebug.equalsByteArrays(AAID, other.getAAID())) && 
      (FIDODebug.equalsShorts(authenticatorVersion, other.getAuthenticatorVersion())) && 
      (FIDODebug.equalsObjectsIgnoreCase(authenticationMode, other.getAuthenticationMode())) && 
      (FIDODebug.equalsShorts(signatureAlgAndEncoding, other.getSignatureAlgAndEncoding())) && 
      (FIDODebug.equalsShorts(publicKeyAlgAndEncoding, other.getPublicKeyAlgAndEncoding())) && 
      (FIDODebug.equalsByteArrays(finalChallenge, other.getFinalChallenge())) && 
      (FIDODebug.equalsByteArrays(keyId, other.getKeyId())) && 
      (FIDODebug.equalsIntegers(signCounter, other.getSignCounter())) && 
      (FIDODebug.equalsIntegers(regCounter, other.getRegCounter())) && 
      (FIDODebug.equalsByteArrays(publicKey, other.getPublicKey())) && 
      (isAttestationBasicFull() == other.isAttestationBasicFull()) && 
      (FIDODebug.equalsByteArrays(signature, other.getSignature())) && 
      (FIDODebug.equalsNestedByteArrays(certificates, other.getCertificates()));
  }

  /**
   * Writes the entries in a fixed order. Its size comes from getRegDataLength, which also
   * validates, so all fields used below are non-null.
   */
  public byte[] encodeRegData()
    throws AuthException
  {
    short regDataLength = getRegDataLength();
    byte[] regData = new byte[regDataLength + 4];
    int nextOffset = 0;

    TLVHelper.writeShortAtAlt((short)15875, regData, 0);
    nextOffset += 2;
    TLVHelper.writeShortTo(regDataLength, regData, nextOffset);
    nextOffset += 2;

    TLVHelper.writeShortAtAlt((short)11787, regData, nextOffset);
    nextOffset += 2;
    TLVHelper.writeShortTo((short)AAID.length, regData, nextOffset);
    nextOffset += 2;
    TLVHelper.copyBytesInto(AAID, regData, nextOffset);
    nextOffset += AAID.length;

    TLVHelper.writeShortAtAlt((short)11790, regData, nextOffset);
    nextOffset += 2;
    // 7 = version (2) + authentication mode (1) + signature algorithm (2) + public-key algorithm
    // (2).
    TLVHelper.writeShortTo((short)7, regData, nextOffset);
    nextOffset += 2;
    TLVHelper.writeShortAt(authenticatorVersion.shortValue(), regData, nextOffset);
    nextOffset += 2;
    // The authentication mode takes a single byte between the 2-byte values, which is why the info
    // entry has an odd length.
    regData[nextOffset] = authenticationMode.byteValue();
    nextOffset++;
    TLVHelper.writeShortAt(signatureAlgAndEncoding.shortValue(), regData, nextOffset);
    nextOffset += 2;
    TLVHelper.writeShortAt(publicKeyAlgAndEncoding.shortValue(), regData, nextOffset);
    nextOffset += 2;

    TLVHelper.writeShortAtAlt((short)11786, regData, nextOffset);
    nextOffset += 2;
    TLVHelper.writeShortTo((short)finalChallenge.length, regData, nextOffset);
    nextOffset += 2;
    TLVHelper.copyBytesInto(finalChallenge, regData, nextOffset);
    nextOffset += finalChallenge.length;

    TLVHelper.writeShortAtAlt((short)11785, regData, nextOffset);
    nextOffset += 2;
    TLVHelper.writeShortTo((short)keyId.length, regData, nextOffset);
    nextOffset += 2;
    TLVHelper.copyBytesInto(keyId, regData, nextOffset);
    nextOffset += keyId.length;

    TLVHelper.writeShortAtAlt((short)11789, regData, nextOffset);
    nextOffset += 2;
    // 8 = two 4-byte counters, sign counter first, then registration counter.
    TLVHelper.writeShortTo((short)8, regData, nextOffset);
    nextOffset += 2;
    TLVHelper.writeIntAt(signCounter.intValue(), regData, nextOffset);
    nextOffset += 4;
    TLVHelper.writeIntAt(regCounter.intValue(), regData, nextOffset);
    nextOffset += 4;

    TLVHelper.writeShortAtAlt((short)11788, regData, nextOffset);
    nextOffset += 2;
    TLVHelper.writeShortTo((short)publicKey.length, regData, nextOffset);
    nextOffset += 2;
    TLVHelper.copyBytesInto(publicKey, regData, nextOffset);
    nextOffset += publicKey.length;

    return regData;
  }

  public byte[] encodeSignature()
    throws AuthException
  {
    short sigLen = getSignatureLength();
    // This local array shadows the signature field, so the field is reached through this.signature
    // below.
    byte[] signature = new byte[sigLen + 4];
    int nextOffset = 0;

    TLVHelper.writeShortAtAlt((short)15880, signature, 0);
    nextOffset += 2;
    TLVHelper.writeShortTo(sigLen, signature, nextOffset);
    nextOffset += 2;

    TLVHelper.writeShortAtAlt((short)11782, signature, nextOffset);
    nextOffset += 2;
    TLVHelper.writeShortTo((short)this.signature.length, signature, nextOffset);
    nextOffset += 2;
    TLVHelper.copyBytesInto(this.signature, signature, nextOffset);
    nextOffset += this.signature.length;

    return signature;
  }

  /**
   * Same signature entry as encodeSignature, but under a different outer tag and followed by one
   * entry per certificate; the size comes from getCertificatesLength, which rejects null elements.
   */
  public byte[] encodeFullSignature()
    throws AuthException
  {
    short sigLen = getCertificatesLength();
    byte[] signature = new byte[sigLen + 4];
    int nextOffset = 0;

    TLVHelper.writeShortAtAlt((short)15879, signature, 0);
    nextOffset += 2;
    TLVHelper.writeShortTo(sigLen, signature, nextOffset);
    nextOffset += 2;

    TLVHelper.writeShortAtAlt((short)11782, signature, nextOffset);
    nextOffset += 2;
    TLVHelper.writeShortTo((short)this.signature.length, signature, nextOffset);
    nextOffset += 2;
    TLVHelper.copyBytesInto(this.signature, signature, nextOffset);
    nextOffset += this.signature.length;

    // One certificate entry per attestation certificate
    for (int i = 0; i < certificates.length; i++) {
      TLVHelper.writeShortAtAlt((short)11781, signature, nextOffset);
      nextOffset += 2;
      TLVHelper.writeShortTo((short)certificates[i].length, signature, nextOffset);
      nextOffset += 2;
      TLVHelper.copyBytesInto(certificates[i], signature, nextOffset);
      nextOffset += certificates[i].length;
    }

    return signature;
  }

  public byte[] getAAID() {
    return AAID;
  }

  /**
   * bioId is only stored and returned; it is never validated, encoded, compared or printed.
   */
  public void setBioId(byte[] bioId) {
    this.bioId = bioId;
  }

  public void setAAID(byte[] aAID) {
    AAID = aAID;
  }

  /**
   * Returns the outer tag of the signature block that encode() would write for the current flag.
   */
  public short getAttestationTag() {
    if (isAttestationBasicFull()) {
      return (short)15879;
    }
    return (short)15880;
  }

  public byte[] getSignature()
  {
    return signature;
  }

  /**
   * Package-private; the stored bytes are only returned by getKeyRegistrationData and printed by
   * toString, never encoded.
   */
  void setKeyRegistrationData(byte[] keyRegistrationData)
  {
    this.kRD = keyRegistrationData;
  }

  public void setAuthenticationMode(Byte authenticationMode) {
    this.authenticationMode = authenticationMode;
  }

  public Short getPublicKeyAlgAndEncoding() {
    return publicKeyAlgAndEncoding;
  }

  /**
   * Prints every field except bioId. Arrays.toString on the two-level certificate array shows the
   * inner array references, not certificate bytes.
   */
  @Override
  public String toString()
  {
    return ETRICertPathValidator.unscramble("") + Arrays.toString(AAID) + FidoContext.decodeString("") + 
      authenticatorVersion + ETRICertPathValidator.unscramble("") + 
      authenticationMode + FidoContext.decodeString("") + 
      signatureAlgAndEncoding + ETRICertPathValidator.unscramble("") + 
      publicKeyAlgAndEncoding + FidoContext.decodeString("") + 
      Arrays.toString(finalChallenge) + ETRICertPathValidator.unscramble("") + 
      Arrays.toString(keyId) + FidoContext.decodeString("") + 
      signCounter + ETRICertPathValidator.unscramble("") + regCounter + FidoContext.decodeString("") + 
      Arrays.toString(publicKey) + ETRICertPathValidator.unscramble("") + attestationBasicFull + FidoContext.decodeString("") + 
      Arrays.toString(signature) + ETRICertPathValidator.unscramble("") + 
      Arrays.toString(certificates) + FidoContext.decodeString("") + Arrays.toString(kRD) + 
      ETRICertPathValidator.unscramble("");
  }

  public void setPublicKeyAlgAndEncoding(Short publicKeyAlgAndEncoding) {
    this.publicKeyAlgAndEncoding = publicKeyAlgAndEncoding;
  }

  public void setSignCounter(Integer signCounter) {
    this.signCounter = signCounter;
  }

  public void setRegCounter(Integer regCounter) {
    this.regCounter = regCounter;
  }

  public Short getSignatureAlgAndEncoding() {
    return signatureAlgAndEncoding;
  }

  public byte[] getBioId() {
    return bioId;
  }

  public void setAuthenticatorVersion(Short authenticatorVersion) {
    this.authenticatorVersion = authenticatorVersion;
  }

  public byte[] getKeyId() {
    return keyId;
  }

  public void setSignatureAlgAndEncoding(Short signatureAlgAndEncoding) {
    this.signatureAlgAndEncoding = signatureAlgAndEncoding;
  }

  public void setKeyId(byte[] keyId) {
    this.keyId = keyId;
  }

  public byte[] getKeyRegistrationData() {
    return kRD;
  }

  public void setCertificates(byte[][] certificates) {
    this.certificates = certificates;
  }

  public byte[][] getCertificates() {
    return certificates;
  }

  public boolean isAttestationBasicFull() {
    return attestationBasicFull;
  }

  /**
   * Like the other array setters, stores the caller's reference as is, so changing that array
   * later changes what encode() writes.
   */
  public void setPublicKey(byte[] publicKey) {
    this.publicKey = publicKey;
  }

  public void setSignature(byte[] signature) {
    this.signature = signature;
  }

  public byte[] getPublicKey() {
    return publicKey;
  }

  public byte[] getFinalChallenge() {
    return finalChallenge;
  }

  /**
   * Chooses between the plain and the certificate-carrying signature block in getBodyLength,
   * encode and getAttestationTag.
   */
  public void setAttestationBasicFull(boolean attestationBasicFull) {
    this.attestationBasicFull = attestationBasicFull;
  }

  public Byte getAuthenticationMode() {
    return authenticationMode;
  }

  public Integer getSignCounter() {
    return signCounter;
  }

  public void setFinalChallenge(byte[] finalChallenge) {
    this.finalChallenge = finalChallenge;
  }

  public Integer getRegCounter() {
    return regCounter;
  }

  public Short getAuthenticatorVersion() {
    return authenticatorVersion;
  }

  
  /**
   * Must be exactly 9 bytes, because the constant in getRegDataLength assumes that length.
   */
  private byte[] AAID;
  private byte[] bioId;
  private Byte authenticationMode;
  private Short authenticatorVersion;
  private Short signatureAlgAndEncoding;
  private Short publicKeyAlgAndEncoding;
  private byte[] finalChallenge;
  private byte[] keyId;
  private Integer signCounter;
  private Integer regCounter;
  private byte[] publicKey;
  /**
   * Needed by both signature variants even though validate() skips it; getSignatureLength and
   * getCertificatesLength throw when it is null.
   */
  private byte[] signature;
  private byte[] kRD;
  /**
   * Read only when attestationBasicFull is true; otherwise it is ignored by encoding but still
   * compared by matches.
   */
  private byte[][] certificates;
  private boolean attestationBasicFull;
}
