/*
 * Carries the four TLS channel-binding values of a UAF message as strings and compares a received
 * set against an expected one. setCertificate fills the two certificate fields from raw
 * certificate bytes. matches treats absent values as unconstrained, but the rule differs per
 * field. validate performs no checks.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.Util;

public class ChannelBinding implements UAFObject {

	@Override
	public void fromJson2(String jsonObj) throws InvalidException {
		ChannelBinding tmp = Util.gson.fromJson(jsonObj, this.getClass());
		serverEndPoint = tmp.getServerEndPoint();
		tlsServerCertificate = tmp.getTlsServerCertificate();
		tlsUnique = tmp.getTlsUnique();
		cid_pubkey = tmp.getCidPubkey();
	}

	@Override
	public void validate() throws InvalidException {
	}

	@Override
	public String toJson3() {
		return Util.gson.toJson(this);
	}


	public String getCidPubkey() {
		return cid_pubkey;
	}

	public void setCidPubkey(String cid_pubkey) {
		this.cid_pubkey = cid_pubkey;
	}

	public String getServerEndPoint() {
		return serverEndPoint;
	}

	public void setServerEndPoint(String serverEndPoint) {
		this.serverEndPoint = serverEndPoint;
	}

	public String getTlsServerCertificate() {
		return tlsServerCertificate;
	}

	public void setTlsServerCertificate(String tlsServerCertificate) {
		this.tlsServerCertificate = tlsServerCertificate;
	}

	public String getTlsUnique() {
		return tlsUnique;
	}

	public void setTlsUnique(String tlsUnique) {
		this.tlsUnique = tlsUnique;
	}

	/**
	 * serverEndPoint becomes the base64url digest of the certificate and tlsServerCertificate its
	 * base64url encoding; if CryptoHelper.digest throws, the error is printed, serverEndPoint
	 * keeps its old value and the certificate is still stored.
	 */
	public void setCertificate(byte[] cert)
	{
		byte[] hashed_cert = null;
		try {
			hashed_cert = CryptoHelper.digest(cert);
		} catch (AuthException e) {
			e.printStackTrace();
		}
		if(hashed_cert != null)
			serverEndPoint = Base64URLHelper.encodeToString(hashed_cert);

		tlsServerCertificate = Base64URLHelper.encodeToString(cert);
	}

	/**
	 * serverEndPoint and tlsServerCertificate are skipped only when null on this side, while
	 * tlsUnique and cid_pubkey are skipped when null on either side. For example, this.tlsUnique
	 * "a" against a null right value matches, but this.serverEndPoint "a" against null fails
	 * because "a".equals(null) is false.
	 */
	public boolean matches(ChannelBinding cbRight) {
		return ((serverEndPoint == null
				|| serverEndPoint.equals(cbRight.getServerEndPoint()))

				&& (tlsServerCertificate == null
						|| tlsServerCertificate.equals(cbRight.getTlsServerCertificate()))

				&& (tlsUnique == null
								|| cbRight.getTlsUnique() == null
								|| tlsUnique.equals(cbRight.getTlsUnique()))

				&& (cid_pubkey == null
								|| cbRight.getCidPubkey() == null
				                || cid_pubkey.equals(cbRight.getCidPubkey())));
	}

	String serverEndPoint;
	String tlsServerCertificate;
	String tlsUnique;
	String cid_pubkey;
}
