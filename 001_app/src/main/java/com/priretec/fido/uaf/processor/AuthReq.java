/*
 * Wraps an authentication request. parseRequest fills it from JSON. matchAuthenticators then
 * validates it, checks the facet against the optional trusted facet list, and builds the final
 * challenge parameters text from app id, challenge, facet id and channel binding. Last, it matches
 * the request policy against the authenticator infos. The text is kept for getFcp, so getFcp
 * returns null until a match call has got past the facet check.
 */
package com.priretec.fido.uaf.processor;

import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.protocol.AuthenticationRequest;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.protocol.ChannelBinding;
import com.priretec.fido.uaf.protocol.FinalChallengeParams;
import com.priretec.fido.uaf.protocol.Policy;
import com.priretec.fido.uaf.protocol.TrustedFacets;

public class AuthReq {

	private AuthenticationRequest authReq = new AuthenticationRequest();
	private AuthenticatorInfo[] authInfos = null;
	private TrustedFacets trustedFacets;
	
	private String fcp;
	
	/**
	 * Any parse failure, whatever its type, becomes a UAFException with code 1400 that carries the
	 * original message.
	 */
	public void parseRequest(String authRequest) throws UAFException {
		try {
			authReq.fromJson2(authRequest);
		} catch (Exception e) {
    		throw new UAFException(1400, e.getMessage());
		}		
	}	
	
	public void setAuthInfos(AuthenticatorInfo[] infos) {
		this.authInfos = infos;
	}
	
	/**
	 * A parse failure is only printed and trustedFacets keeps its previous value. While it is
	 * null, matchAuthenticators skips the facet check.
	 */
	public void setTrustedFacets(String trustedFacetsString) {
		try {
			this.trustedFacets = TrustedFacets.fromJson(trustedFacetsString);
		} catch (UAFException e) {
			e.printStackTrace();
		}
	}
	
	public AuthenticationRequest getAuthenticationRequest(){
		return authReq;
	}
	
	
	public AuthenticatorInfo[][] matchAuthenticators(String facetID, String channelBindingJson)
			throws InvalidException, UAFException {
		authReq.validate();
		if (trustedFacets != null) {
			if (!trustedFacets.containsFacet(facetID)) {
				throw new UAFException(-14);
			}
		}		
		ChannelBinding cb = new ChannelBinding();
		if (channelBindingJson != null) {
			cb.fromJson2(channelBindingJson);
		}		
		FinalChallengeParams fcscData = new FinalChallengeParams();
		// When the request header has no app id, the facet id is used as the app id.
		if (authReq.getHeader().getAppID() != null)
			fcscData.setAppID(authReq.getHeader().getAppID());
		else
			fcscData.setAppID(facetID);

		fcscData.setChallenge(authReq.getChallenge());
		fcscData.setFacetID(facetID);
		fcscData.setChannelBinding(cb);
		fcp = fcscData.toJson3();
		Policy p = authReq.getPolicy();
		// Returns null, not an empty result, when the policy has no accepted list; fcp has already
		// been set by this point.
		if( p.getAccepted() == null ) return null;
		
		// authInfos stays null unless setAuthInfos has been called, and the policy match then
		// receives null.
		return p.match(authInfos);
	}	
	
	public String getChallenge(){
		return authReq.getChallenge();
	}
	
	public Policy getPolicy(){		
		return authReq.getPolicy();
	}	
	
	public boolean checkPolicy(){
		return authReq.getPolicy().checkPolicy();
	}
	
	public String getFcp(){
		return fcp;
	}
	
	public String getAppId(){
		return authReq.getHeader().getAppID();
	}

	public String getOperation(){
		return authReq.getHeader().getOp();
	}	
	
}
