package com.lordara.pkcs.pkcs7;

import java.util.Date;

/**
 * The result of checking one SignerInfo of a SignedData.
 */
public class VerifyingSigner {

	private final SignerInfo signerInfo;
	private final boolean verifyResult;
	private final byte[] simpleSignatureData;

	VerifyingSigner(SignerInfo signerInfo, boolean verifyResult, byte[] simpleSignatureData) {
		this.signerInfo = signerInfo;
		this.verifyResult = verifyResult;
		this.simpleSignatureData = simpleSignatureData;
	}

	public SignerInfo getSignerInfo() {
		return signerInfo;
	}

	/** Whether the signature and the message digest matched. */
	public boolean getVerifyResult() {
		return verifyResult;
	}

	public Date getSigningTime() {
		return signerInfo.getSigningTime();
	}

	/** The signature value (encryptedDigest). */
	public byte[] getSignature() {
		return signerInfo.getEncryptedDigest();
	}

	/** The data the signature covers (the authenticated attributes' DER, or the content). */
	public byte[] getSimpleSignatureData() {
		return simpleSignatureData;
	}
}
