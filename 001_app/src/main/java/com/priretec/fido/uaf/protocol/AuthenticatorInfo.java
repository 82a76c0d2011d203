/*
 * Describes one authenticator's identity and capabilities as a flat bean that Gson writes and
 * parses field by field as indented JSON. The boxed Short and Integer fields stay null until they
 * are set and are then left out of the output, while the boolean flags default to false and are
 * always written. fromJson2 parses into a temporary instance and copies every field back through
 * its getters, and validate accepts any state.
 */
package com.priretec.fido.uaf.protocol;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.priretec.fido.uaf.metadata.DisplayPNGCharacteristicsDescriptor;

public class AuthenticatorInfo implements UAFObject
{
    private String title;
    /**
     * Boxed so that an absent value is null rather than zero; Gson omits null fields when writing.
     */
    private Short authenticatorIndex;
    private String assertionScheme;
    private String aaid;
    private Short authenticationAlgorithm;

    private Version[] asmVersions;
    /**
     * Gson names JSON keys after fields, not methods, so these flags appear as isUserEnrolled and
     * hasSettings whatever the accessor names are.
     */
    private boolean isUserEnrolled;
    private boolean hasSettings;

    private Short[] attestationTypes;
    private Integer userVerification;
    private Short keyProtection;
    private Short matcherProtection;

    private Integer attachmentHint;
    /**
     * Primitive flags cannot be null: parsed JSON without these keys leaves them false, and output
     * always includes them.
     */
    private boolean isSecondFactorOnly;
    private boolean isRoamingAuthenticator;

    /**
     * The array setters and getters hand over the same array object, so a caller that edits a
     * returned array changes this descriptor.
     */
    private String[] keyID;
    private Short tcDisplay;
    private String tcDisplayContentType;
    private DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics;

    private String[] supportedExtensionIDs;
    
    private String icon;
    private String description;

    /**
     * Takes a boxed Integer, so passing null clears the value and removes it from the JSON output.
     */
    public void setUserVerification(Integer uv) {
        this.userVerification = uv;
    }

    public void setAttachmentHint(Integer hint) {
        this.attachmentHint = hint;
    }

    /**
     * Nothing is checked here; any combination of fields, including all null, passes.
     */
    @Override
    public void validate(){
        
    }

    @Override
    public String toJson3() {
        // Builds a new pretty-printing Gson on each call instead of using the shared Util.gson, so
        // this output is spread over indented lines.
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.setPrettyPrinting().create();
        return gson.toJson(this);
    }

    @Override
    public void fromJson2(String json) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.setPrettyPrinting().create();
        // Parsing into a temporary instance and then copying keeps this object's identity for
        // callers that hold it. Fields missing from the JSON overwrite the existing values with
        // null or false.
        AuthenticatorInfo ai = gson.fromJson(json, getClass());
        this.assertionScheme = ai.getAssertionScheme();
        this.attachmentHint = ai.getAttachmentHint();
        this.attestationTypes = ai.getAttestationTypes();
        this.authenticationAlgorithm = ai.getAuthenticationAlgorithm();
        this.authenticatorIndex = ai.getAuthenticatorIndex();
        this.aaid = ai.getAaid();
        this.asmVersions = ai.getAsmVersions();
        this.tcDisplay = ai.getTcDisplay();
        this.tcDisplayPNGCharacteristics = ai.getTcDisplayPNGCharacteristics();
        this.tcDisplayContentType = ai.getTcDisplayContentType();
        this.hasSettings = ai.isHasSettings();
        this.isRoamingAuthenticator = ai.isRoamingAuthenticator();
        this.isSecondFactorOnly = ai.isSecondFactorOnly();
        this.isUserEnrolled = ai.isUserEnrolled();
        this.keyID = ai.getKeyID();
        this.supportedExtensionIDs = ai.getSupportedExtensionIDs();
        this.matcherProtection = ai.getMatcherProtection();
        this.userVerification = ai.getUserVerification();
        this.keyProtection = ai.getKeyProtection();
        this.title = ai.getTitle();
        this.icon = ai.getIcon();
        this.description = ai.getDescription();
    }

    public String getAssertionScheme() {
        return assertionScheme;
    }

    public void setAssertionScheme(String as) {
        this.assertionScheme = as;
    }

    public Integer getAttachmentHint() {
        return attachmentHint;
    }

    public Short[] getAttestationTypes() {
        return attestationTypes;
    }

    public void setAttestationTypes(Short[] attestationTypes) {
        this.attestationTypes = attestationTypes;
    }

    public Short getAuthenticationAlgorithm() {
        return authenticationAlgorithm;
    }

    public Short getAuthenticatorIndex() {
        return authenticatorIndex;
    }

    public String getAaid() {
        return aaid;
    }

    public void setAsmVersions(Version[] asmVersions) {
        this.asmVersions = asmVersions;
    }

    public Version[] getAsmVersions() {
        return asmVersions;
    }

    public Short getTcDisplay() {
        return tcDisplay;
    }

    public DisplayPNGCharacteristicsDescriptor[] getTcDisplayPNGCharacteristics() {
        return tcDisplayPNGCharacteristics;
    }

    public String getTcDisplayContentType() {
        return tcDisplayContentType;
    }

    public boolean isHasSettings() {
        return hasSettings;
    }

    /**
     * The accessor and the field share the name isRoamingAuthenticator, and the setter is
     * setRoamingAuthenticator. Gson reads and writes the field directly, so the JSON key is
     * isRoamingAuthenticator.
     */
    public boolean isRoamingAuthenticator() {
        return isRoamingAuthenticator;
    }

    public boolean isSecondFactorOnly() {
        return isSecondFactorOnly;
    }

    public boolean isUserEnrolled() {
        return isUserEnrolled;
    }

    public String[] getSupportedExtensionIDs() {
        return supportedExtensionIDs;
    }

    public Short getMatcherProtection() {
        return matcherProtection;
    }

    public Integer getUserVerification() {
        return userVerification;
    }

    public Short getKeyProtection() {
        return keyProtection;
    }

    public String getTitle() {
        return title;
    }

    public String[] getKeyID() {
        return keyID;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setAuthenticationAlgorithm(Short alg) {
        this.authenticationAlgorithm = alg;
    }

    public void setAuthenticatorIndex(Short index) {
        this.authenticatorIndex = index;
    }

    public void setHasSettings(boolean value) {
        this.hasSettings = value;
    }

    public void setIcon(String value) {
        this.icon = value;
    }

    public void setKeyID(String[] value) {
        this.keyID = value;
    }

    public void setKeyProtection(Short value) {
        this.keyProtection = value;
    }

    public void setMatcherProtection(Short value) {
        this.matcherProtection = value;
    }

    public void setRoamingAuthenticator(boolean value) {
        this.isRoamingAuthenticator = value;
    }

    public void setSecondFactorOnly(boolean value) {
        this.isSecondFactorOnly = value;
    }

    public void setSupportedExtensionIDs(String[] value) {
        this.supportedExtensionIDs = value;
    }

    public void setTcDisplay(Short value) {
        this.tcDisplay = value;
    }

    public void setTcDisplayContentType(String value) {
        this.tcDisplayContentType = value;
    }

    public void setTcDisplayPNGCharacteristics(
            DisplayPNGCharacteristicsDescriptor[] value) {
        this.tcDisplayPNGCharacteristics = value;
    }

    public void setTitle(String value) {
        this.title = value;
    }
    
    public String getIcon(){
        return icon;
    }

    public void setUserEnrolled(boolean value) {
        this.isUserEnrolled = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
