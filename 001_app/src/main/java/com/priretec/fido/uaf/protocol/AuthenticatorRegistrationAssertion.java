/*
 * Carries one registration assertion as received in JSON, made of a scheme, the Base64URL
 * assertion text, display characteristics and extensions, and checks it against a metadata
 * statement. parseAssertion must succeed first, because it decodes the text into a transient
 * RegAssertion that the decoded-field accessors and verify read. setFchHash must supply the
 * expected final challenge hash before verify runs. verify compares the assertion's fields with
 * the metadata, validates the attestation chain when asked, and ends with the signature check,
 * throwing UAFException at the first failure.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.application.FidoContext;
import com.priretec.fido.uaf.auth.assertion.RegAssertion;
import com.priretec.fido.uaf.auth.assertion.RegAssertionDecoder;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.SignatureVerifier;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.metadata.DisplayPNGCharacteristicsDescriptor;
import com.priretec.fido.uaf.metadata.MetadataStatement;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.ETRICertPathValidator;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.priretec.fido.uaf.util.Util;

public class AuthenticatorRegistrationAssertion implements UAFObject
{
    private String assertionScheme; // Authenticator assertion scheme
    private String assertion; // Base64URL-encoded UAF authenticator assertion

    private DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics;
    private Extension[] exts;

    /**
     * Upper bound passed to checkMaxLength for the assertion text in validate.
     */
    private final int assertionMaxSize = 4096;
    /**
     * Highest counter that verify accepts: a getSignCounter value of 1000 passes and 1001 throws
     * code 1496.
     */
    private final int highRegCounter = 1000;
    /**
     * Transient fields are skipped by Gson, so toJson3 never writes them and fromJson2 never
     * restores them. regAssertion is filled only by parseAssertion and fchHash only by setFchHash.
     */
    private transient RegAssertion regAssertion;
    private transient byte[] fchHash;

    public String getAssertionScheme() {
        return assertionScheme;
    }


    public void setAssertionScheme(String assertionScheme) {
        this.assertionScheme = assertionScheme;
    }

    public String getAssertion() {
        return assertion;
    }


    public void setAssertion(String assertion) {
        this.assertion = assertion;
    }


    public Extension[] getExts() {
        return exts;
    }


    public void setExts(Extension[] exts) {
        this.exts = exts;
    }

    public void setFchHash(byte[] hash){
        this.fchHash = hash;
    }


    public AuthenticatorRegistrationAssertion() {
    }

    @Override
    public void validate() throws InvalidException {
        ObjectCheck check = new ObjectCheck(this.getClass().getName());

        check.setObj(assertionScheme);
        check.checkNotNull();
        check.checkNotEmpty();
        check.checkEquals("");

        check.setObj(assertion);
        check.checkNotNull();
        check.checkNotEmpty();
        check.checkMaxLength(assertionMaxSize);
    }

    @Override
    public String toJson3(){
        return Util.gson.toJson(this);
    }

    @Override
    public void fromJson2(String json) throws InvalidException {
        // Copies only the four serialized fields, so regAssertion and fchHash keep their current
        // values.
        AuthenticatorRegistrationAssertion instance = Util.gson.fromJson(json, getClass());
        this.assertionScheme = instance.getAssertionScheme();
        this.assertion = instance.getAssertion();
        this.tcDisplayPNGCharacteristics = instance.getTcDisplayPNGCharacteristics();
        this.exts = instance.getExts();
    }

    /**
     * Returns false as soon as the lengths differ, without comparing content, and stops at the
     * first mismatching byte. A null argument throws NullPointerException on the length read, so
     * verify needs fchHash set first.
     */
    private boolean bytesEqual(byte[] a, byte[] b) {
        boolean out = false;
        if(a.length == b.length) {
            out = true;
            for(int i=0;i<a.length;i++) {
                if(a[i] != b[i]) {
                    out = false;
                    break;
                }
            }
        }
        return out;
    }

    /**
     * Any exception from Base64URL decoding or from the decoder yields false. In that case the
     * assignment is never reached, so regAssertion keeps its earlier value, and the accessors
     * should only be trusted after a true result.
     */
    public boolean parseAssertion(){
        RegAssertionDecoder decoder;
        try {
            byte[] decoded = Base64URLHelper.decode(assertion);
            decoder = new RegAssertionDecoder();
            this.regAssertion = decoder.decode(decoded);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * This and the following accessors read regAssertion and throw NullPointerException if no
     * parse has succeeded.
     */
    public short getFlags(){
        return regAssertion.getAttestationTag();
    }

    public short getAlgorithm(){
        return regAssertion.getPublicKeyAlgAndEncoding();
    }
    public byte[][] getCertificateChain(){
        return regAssertion.getCertificates();
    }
    public byte[] getSignature(){
        return regAssertion.getBioId();
    }

    /**
     * Both getKeyId and getKeyHandle Base64URL-encode raw decoded bytes, taken from getPublicKey
     * and getKeyId respectively, which gives text that can be stored and compared as strings.
     */
    public String getKeyId(){
        return Base64URLHelper.encodeToString(regAssertion.getPublicKey());
    }
    
    /**
     * Returns the decoded sign counter, the same value that verify bounds by highRegCounter.
     */
    public int getRegCounter(){
        return regAssertion.getSignCounter();
    }

    public String getKeyHandle(){
        return Base64URLHelper.encodeToString(regAssertion.getKeyId());
    }

    /**
     * Re-encodes the decoded chain, in order, as a JSON array of Base64URL strings through
     * AttestationCertificateChain.
     */
    public String getAttestationCertChainJson(){
        byte[][] certificates = regAssertion.getCertificates();
        return (new AttestationCertificateChain(certificates)).toJson();
    }

    public String getVersionText(){
        return String.valueOf(regAssertion.getAuthenticatorVersion());
    }
    
    public int getCounter(){
        return regAssertion.getRegCounter();
    }

    public String getPayload(){
       return new String(regAssertion.getAAID());
    }

    /**
     * 공통 프로토콜 용 파라미터 확인
     * @param metadata
     * @param isAttest
     */
    public boolean verify(MetadataStatement metadata, boolean isAttest) throws UAFException {
        // The hash set through setFchHash is compared byte by byte with the final challenge
        // carried in the decoded assertion.
        byte[] fch = this.fchHash;
        String apid = this.getPayload();

        // The checks run in order and the first failing one throws. Code 1480 marks a payload that
        // differs from the metadata AAID, and 1492 an authenticator version below the metadata's;
        // for example, version 2 against metadata version 3 throws, while 3 or more passes. Every
        // other failure in this method uses 1496.
        if (!assertionScheme.equals(metadata.getAssertionScheme())) {
            throw new UAFException(1496,
            		FidoContext.decodeString(""));
        }
        if (!apid.equals(metadata.getAaid())) {
            throw new UAFException(1480, FidoContext.decodeString(""));
        }
        if (!bytesEqual(regAssertion.getFinalChallenge(), fch)) {
            throw new UAFException(1496,
            		FidoContext.decodeString(""));
        }
        if (regAssertion.getAuthenticatorVersion() < metadata.getAuthenticatorVersion()) {
            throw new UAFException(1492, FidoContext.decodeString(""));
        }
        if (regAssertion.getSignCounter() > highRegCounter) {
            throw new UAFException(1496,
            		FidoContext.decodeString(""));
        }
        // basic full attestation: validate the certificate chain against the metadata roots
        if(isAttest && getFlags() == 15879) {
            String[] pemCerts = metadata.getAttestationRootCertificates();
            if (!validateCertPath(regAssertion.getCertificates(), pemCerts)) {
                throw new UAFException(1496, FidoContext.decodeString(""));
            }
        }
        // This is reached whether or not the chain was checked above. Both a false result and an
        // AuthException end in code 1496.
        if(!verifySignature()){
            throw new UAFException(1496,
            		FidoContext.decodeString(""));
        }
        return true;
    }

    public boolean verifySignature() throws UAFException {
        try {
            return SignatureVerifier.verify(regAssertion);
        } catch (AuthException e) {
            throw new UAFException(1496, FidoContext.decodeString(""));
        }
    }

    /**
     * Validates oriCerts against the PEM roots from the metadata through ETRICertPathValidator and
     * turns its AuthException into UAFException 1496. A false result goes back to verify, which
     * throws the same code.
     */
    public boolean validateCertPath(byte[][] oriCerts, String[] roots) throws UAFException {
    	ETRICertPathValidator etriPathValidator = new ETRICertPathValidator();
        try {
            return etriPathValidator.validateCertPath(roots, oriCerts);
        } catch (AuthException e) {
			throw new UAFException(1496,
					com.priretec.fido.uaf.application.FidoContext.decodeString(""));
        }
    }

    public short getMajorVersion() {
        return regAssertion.getSignatureAlgAndEncoding();
    }
    
    /**
     * Returns null when no display characteristics are present. Otherwise it wraps the array in
     * DisplayPNGCharacteristicsDescriptors and returns that object's JSON.
     */
    public String getDisplayPNGCharacteristicsJson(){
        String json = null;
        if (this.tcDisplayPNGCharacteristics != null){
            DisplayPNGCharacteristicsDescriptors descriptors = new DisplayPNGCharacteristicsDescriptors();
            descriptors.setDescriptors(this.tcDisplayPNGCharacteristics);
            json = descriptors.toJson();
        }
        return json;        
    }

    public DisplayPNGCharacteristicsDescriptor[] getTcDisplayPNGCharacteristics() {
        return tcDisplayPNGCharacteristics;
    }

    public void setTcDisplayPNGCharacteristics(DisplayPNGCharacteristicsDescriptor[] displayPNGCharacteristics){
        this.tcDisplayPNGCharacteristics = displayPNGCharacteristics;
    }

}
