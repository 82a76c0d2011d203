/*
 * Carries one public key record: key id, key text, key format and signature algorithm. AuthResp
 * looks it up by key id and copies its values onto an assertion before verifying that assertion.
 */
package com.priretec.fido.uaf.processor;

public class AuthPubKey {
	
	private String keyId;
	private short publicKeyFormat;
	private String publicKey;
	private short signAlgorithm;
	
	public void setKeyId(String id) { this.keyId = id; }
	public String getKeyId() { return keyId; }
	
	public void setPublicKey(String pk) { this.publicKey = pk; }
	public String getPublicKey() { return publicKey; }
	
	/**
	 * The int is narrowed to short, so values above 32767 wrap; for example 32768 is stored as
	 * -32768.
	 */
	public void setPublicKeyFormat(int f) { this.publicKeyFormat = (short)f; }
	public short getPublicKeyFormat() { return this.publicKeyFormat; }
	
	public void setSignAlgorithm(int f) { this.signAlgorithm = (short)f; }
	public short getSignAlgorithm() { return this.signAlgorithm; }
	
}
