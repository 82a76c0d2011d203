/*
 * Wraps a registration request. After parseRequest and the setters, matchAuthenticators validates
 * the request and matches its policy against the authenticator infos. It then checks the facet
 * against the optional trusted facet list. Last, it stores the final challenge parameters text
 * built from app id, challenge, facet id and channel binding. Unlike AuthReq, policy matching
 * happens before the facet check.
 */
package com.priretec.fido.uaf.processor;

import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.protocol.ChannelBinding;
import com.priretec.fido.uaf.protocol.FinalChallengeParams;
import com.priretec.fido.uaf.protocol.Policy;
import com.priretec.fido.uaf.protocol.RegistrationRequest;
import com.priretec.fido.uaf.protocol.TrustedFacets;

public class RegReq {

	private RegistrationRequest regReq;
	private AuthenticatorInfo[] authInfos;	
	private TrustedFacets trustedFacets;	
	private String fcp;	

	public AuthenticatorInfo[][] matchAuthenticators(String facetID, String channelBindingJson)
			throws InvalidException, UAFException {

		regReq.validate();

		// The policy match runs first, so a facet outside the trusted list still throws -14, but
		// only after matching. If setAuthInfos was never called, the match receives null.
		AuthenticatorInfo authInfos[][] = regReq.getPolicy().match(this.authInfos);

		if (trustedFacets != null) {
			if (trustedFacets.containsFacet(facetID) == false) {
				throw new UAFException(-14);
			}
		}

		ChannelBinding cb = new ChannelBinding();
		if (channelBindingJson != null) {
			cb.fromJson2(channelBindingJson);
		}

		FinalChallengeParams fcscData = new FinalChallengeParams();
		// When the header has no app id, the facet id becomes the app id.
		if (regReq.getHeader().getAppID() != null)
			fcscData.setAppID(regReq.getHeader().getAppID());
		else
			fcscData.setAppID(facetID);


		fcscData.setChallenge(regReq.getChallenge());
		fcscData.setFacetID(facetID);
		fcscData.setChannelBinding(cb);
		// Stored for getFcp, which stays null if any earlier step throws.
		this.fcp = fcscData.toJson3();

		return authInfos;
	}	
	
	public String getOperation(){
		return regReq.getHeader().getOp();
	}
	
	public RegReq(){
		regReq = new RegistrationRequest();
	}

	public void parseRequest(String regRequest) throws UAFException {
		try {
			regReq.fromJson2(regRequest);
		} catch (Exception e) {
    		throw new UAFException(1400, e.getMessage());
		}		
	}

	public void setAuthInfos(AuthenticatorInfo[] infos) {
		// The caller's array itself is kept rather than a copy, so later changes to it are seen
		// here. A null argument throws on infos.length.
		this.authInfos = new AuthenticatorInfo[infos.length];
		this.authInfos = infos;
	}
	
	/**
	 * A parse failure is only printed and trustedFacets keeps its previous value. While it is
	 * null, facet checks are skipped.
	 */
	public void setTrustedFacets(String trustedFacetsString) {
		try {
			this.trustedFacets = TrustedFacets.fromJson(trustedFacetsString);
		} catch (UAFException e) {
			e.printStackTrace();
		}
	}
	
	public String getFcp() {
		return fcp;
	}

	public String getChallenge() {
		return regReq.getChallenge();
	}

	public RegistrationRequest getRegistrationRequest() {
		return regReq;
	}

	public Policy getPolicy() {
		return regReq.getPolicy();
	}

	public String getAppId() {
		return regReq.getHeader().getAppID();
	}
}
