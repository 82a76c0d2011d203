/*
 * Holds one authenticator's capability record as a plain bean that Gson reads from and writes to
 * JSON through the shared GJson instance. Every field is an object type (boxed numbers, arrays,
 * strings), so a key missing from the input stays null instead of taking a primitive default.
 * loadFromJson copies a parsed record onto an existing instance, and toJson writes the current
 * field values back out. Field names, not accessor names, decide the JSON keys.
 */
package com.priretec.fido.uaf.application;

import com.google.gson.JsonSyntaxException;
import com.priretec.fido.uaf.metadata.DisplayPNGCharacteristicsDescriptor;
import com.priretec.fido.uaf.protocol.Version;

/**
 * This class represents the UAF Authenticator Information.
 *
 */
public class Authenticator {
	private String title;
	private String aaid;
	private String description;
	private Version[] supportedUAFVersions;
	private String assertionScheme;
	/**
	 * Boxed Short, so null here means "not present in the JSON" and is distinct from 0.
	 */
	private Short authenticationAlgorithm;
	private Short[] attestationTypes;
	/**
	 * Integer rather than Short, unlike the other numeric descriptors; a JSON value outside the
	 * int range makes Gson fail the parse.
	 */
	private Integer userVerification;
	private Short keyProtection;
	private Short matcherProtection;
	private Integer attachmentHint;
	/**
	 * Gson maps this field by its name, so the JSON key is "isSecondFactorOnly" even though the
	 * setter is named setSecondFactorOnly.
	 */
	private Boolean isSecondFactorOnly;
	private Short tcDisplay;
	private String tcDisplayContentType;
	private DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics;
	private String icon;
	private String[] supportedExtensionIDs;

	/**
	 * No-arg constructor that Gson can use to create instances during fromJson.
	 */
	public Authenticator() {
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAaid() {
		return this.aaid;
	}

	public void setAaid(String aaid) {
		this.aaid = aaid;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String desc) {
		this.description = desc;
	}

	public Version[] getSupportedUAFVersions() {
		return this.supportedUAFVersions;
	}

	public void setSupportedUAFVersions(Version[] supportedUAFVersions) {
		this.supportedUAFVersions = supportedUAFVersions;
	}

	public String getAssertionScheme() {
		return this.assertionScheme;
	}

	public void setAssertionScheme(String scheme) {
		this.assertionScheme = scheme;
	}

	public Short getAuthenticationAlgorithm() {
		return this.authenticationAlgorithm;
	}

	public void setAuthenticationAlgorithm(Short alg) {
		this.authenticationAlgorithm = alg;
	}

	public Short[] getAttestationTypes() {
		return this.attestationTypes;
	}

	public void setAttestationTypes(Short[] types) {
		this.attestationTypes = types;
	}

	public Integer getUserVerification() {
		return this.userVerification;
	}

	public void setUserVerification(Integer userVerify) {
		this.userVerification = userVerify;
	}

	public Short getKeyProtection() {
		return this.keyProtection;
	}

	public void setKeyProtection(Short protection) {
		this.keyProtection = protection;
	}

	public Short getMatcherProtection() {
		return this.matcherProtection;
	}

	public void setMatcherProtection(Short protection) {
		this.matcherProtection = protection;
	}

	public Integer getAttachmentHint() {
		return this.attachmentHint;
	}

	public void setAttachmentHint(Integer hint) {
		this.attachmentHint = hint;
	}

	public Boolean getIsSecondFactorOnly() {
		return this.isSecondFactorOnly;
	}

	public void setSecondFactorOnly(Boolean isSecond) {
		this.isSecondFactorOnly = isSecond;
	}

	public Short getTcDisplay() {
		return this.tcDisplay;
	}

	public void setTcDisplay(Short tcDisplay) {
		this.tcDisplay = tcDisplay;
	}

	public String getTcDisplayContentType() {
		return this.tcDisplayContentType;
	}

	public void setTcDisplayContentType(String type) {
		this.tcDisplayContentType = type;
	}

	public DisplayPNGCharacteristicsDescriptor[] getTcDisplayPNGCharacteristics() {
		return this.tcDisplayPNGCharacteristics;
	}

	public void setTcDisplayPNGCharacteristics(DisplayPNGCharacteristicsDescriptor[] disDescriptors) {
		this.tcDisplayPNGCharacteristics = disDescriptors;
	}

	public String getIcon() {
		return this.icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String[] getSupportedExtensionIDs() {
		return this.supportedExtensionIDs;
	}

	public void setSupportedExtensionIDs(String[] exIds) {
		this.supportedExtensionIDs = exIds;
	}

	/**
	 * Rewrites every field of this instance in place, so callers holding a reference to it see the
	 * new values; any key missing from authJson overwrites the old value with null.
	 */
	public void loadFromJson(String authJson) throws JsonSyntaxException {
		// Parses into a temporary object of the runtime class, so a subclass is parsed as that
		// subclass; malformed JSON throws JsonSyntaxException before any field of this instance is
		// changed.
		Authenticator auth = GJson.gson.fromJson(authJson, this.getClass());
		this.title = auth.getTitle();
		this.aaid = auth.getAaid();
		this.description = auth.getDescription();
		this.supportedUAFVersions = auth.getSupportedUAFVersions();
		this.assertionScheme = auth.getAssertionScheme();
		this.authenticationAlgorithm = auth.getAuthenticationAlgorithm();
		this.attestationTypes = auth.getAttestationTypes();
		this.userVerification = auth.getUserVerification();
		this.keyProtection = auth.getKeyProtection();
		this.matcherProtection = auth.getMatcherProtection();
		this.attachmentHint = auth.getAttachmentHint();
		this.isSecondFactorOnly = auth.getIsSecondFactorOnly();
		this.tcDisplay = auth.getTcDisplay();
		this.tcDisplayContentType = auth.getTcDisplayContentType();
		this.tcDisplayPNGCharacteristics = auth.getTcDisplayPNGCharacteristics();
		this.icon = auth.getIcon();
		this.supportedExtensionIDs = auth.getSupportedExtensionIDs();
	}

	/**
	 * Null fields are left out of the output because the shared Gson does not enable null
	 * serialization.
	 */
	public String toJson() {
		return GJson.gson.toJson(this);
	}
}
