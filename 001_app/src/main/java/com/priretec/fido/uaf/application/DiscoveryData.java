/*
 * Carries the discovery record as a Gson bean: client vendor and version, the UAF versions
 * supported and an array of Authenticator records. Nested Authenticator and Version objects are
 * parsed and written recursively by the same shared Gson instance.
 */
package com.priretec.fido.uaf.application;

import com.google.gson.JsonSyntaxException;
import com.priretec.fido.uaf.protocol.Version;

/**
 * This class represents the UAF Discovery Data.
 *
 */
public class DiscoveryData {
	private String clientVendor;
	private Version clientVersion;
	private Version[] supportedUAFVersions;
	private Authenticator[] availableAuthenticators;

	public String getClientVendor() {
		return clientVendor;
	}

	public void setClientVendor(String clientVendor) {
		this.clientVendor = clientVendor;
	}

	public Version getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(Version clientVersion) {
		this.clientVersion = clientVersion;
	}

	public Version[] getSupportedUAFVersions() {
		return supportedUAFVersions;
	}

	public void setSupportedUAFVersions(Version[] supportedUAFVersions) {
		this.supportedUAFVersions = supportedUAFVersions;
	}

	public Authenticator[] getAvailableAuthenticators() {
		return availableAuthenticators;
	}

	public void setAvailableAuthenticators(Authenticator[] availableAuthenticators) {
		this.availableAuthenticators = availableAuthenticators;
	}

	/**
	 * Parses into a temporary object, then replaces all four fields; absent keys become null, and
	 * a syntax error leaves this instance unchanged.
	 */
	public void loadFromJson(String dataJson) throws JsonSyntaxException {
		DiscoveryData did = GJson.gson.fromJson(dataJson, this.getClass());
		this.supportedUAFVersions = did.getSupportedUAFVersions();
		this.clientVendor = did.getClientVendor();
		this.clientVersion = did.getClientVersion();
		this.availableAuthenticators = did.getAvailableAuthenticators();
	}

	/**
	 * Nested authenticators are written with the same settings as their own toJson, so null fields
	 * are omitted throughout.
	 */
	public String toJson() {
		return GJson.gson.toJson(this);
	}
}
