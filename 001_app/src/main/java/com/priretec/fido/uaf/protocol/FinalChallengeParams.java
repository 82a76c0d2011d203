/*
 * Models the final challenge parameters (app ID, challenge, facet ID and channel binding), which
 * travel as base64url-encoded JSON rather than plain JSON. fromJson2 decodes the base64url text to
 * UTF-8 JSON before Gson parses it, and toJson3 reverses those steps, so the two round-trip.
 * verify compares this received set against an expected one whose trustedFacets must already be
 * set, because that field is transient and never read from JSON. Failures raise UAFException 1498,
 * or 1490 for a channel binding mismatch.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.application.FidoContext;
import com.priretec.fido.uaf.application.GetUAFRequest;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.priretec.fido.uaf.util.Util;

import java.io.UnsupportedEncodingException;

public class FinalChallengeParams implements UAFObject {

	@Override
	public void fromJson2(String jsonObj) throws InvalidException {
		// The input is base64url text wrapping the JSON, not the JSON itself.
		byte[] bytes = Base64URLHelper.decode(jsonObj);
		String jsonStr = null;
		try {
			jsonStr = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		FinalChallengeParams tmp = Util.gson.fromJson(jsonStr, this.getClass());
		appID = tmp.getAppID();
		challenge = tmp.getChallenge();
		facetID = tmp.getFacetID();
		channelBinding = tmp.getChannelBinding();
	}

	@Override
	public void validate() throws InvalidException {
		// App ID and facet ID are capped at 512, the challenge is bounded by 8 below and 64 above,
		// and a channel binding object must be present.
		ObjectCheck oc = new ObjectCheck(this.getClass().getName());
		oc.setObj(appID);
		oc.checkNotNull();
		oc.checkNotEmpty();
		oc.checkMaxLength(appIDMaxSize);
		oc.setObj(challenge);
		oc.checkNotNull();
		oc.checkNotEmpty();
		oc.checkMaxLength(challengeMaxSize);
		oc.checkMinLength(challengeMinSize);
		oc.setObj(facetID);
		oc.checkNotNull();
		oc.checkNotEmpty();
		oc.checkMaxLength(facetIDMaxSize);
		oc.setObj(channelBinding);
		oc.checkNotNull();
		oc.checkNotEmpty();
	}

	@Override
	public String toJson3() {
		// Gson leaves out the transient trustedFacets before the JSON is base64url-encoded.
		String jsonObj = Util.gson.toJson(this);
		String base64 = null;
		try {
			base64 = Base64URLHelper.encodeToString(jsonObj.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return base64;
	}

	public String getChallenge() {
		return challenge;
	}
	public void setChallenge(String challenge) {
		this.challenge = challenge;
	}
	public String getFacetID() {
		return facetID;
	}
	public void setFacetID(String facetID) {
		this.facetID = facetID;
	}
	public ChannelBinding getChannelBinding() {
		return channelBinding;
	}
	public void setChannelBinding(ChannelBinding channelBinding) {
		this.channelBinding = channelBinding;
	}


	public String getAppID() {
		return appID;
	}
	public void setAppID(String appID) {
		this.appID = appID;
	}
	public TrustedFacets getTrustedFacets() {
		return trustedFacets;
	}
	public void setTrustedFacets(TrustedFacets trustedFacets) {
		this.trustedFacets = trustedFacets;
	}


	/**
	 * The limits that validate enforces for app ID, challenge and facet ID.
	 */
	public FinalChallengeParams() {
		this.appIDMaxSize = 512;
		this.challengeMaxSize = 64;
		this.challengeMinSize = 8;
		this.facetIDMaxSize = 512;
	}
	/**
	 * left is the expected side: its app ID and challenge must equal these, and its trusted facets
	 * must contain this facet ID. The checks stop at the first failure, and with
	 * checkChannelBinding false the bindings are never compared.
	 */
	public boolean verify(FinalChallengeParams left, boolean checkChannelBinding) throws UAFException {
		if (!this.appID.equals(left.getAppID())) {
			throw new UAFException(1498, FidoContext.decodeString(""));
		}
		if (!this.challenge.equals(left.getChallenge())) {
			throw new UAFException(1498, GetUAFRequest.decodeString(""));
		}
		// left.getTrustedFacets() must have been set through setTrustedFacets, because fromJson2
		// never fills that field.
		if (!left.getTrustedFacets().containsFacet(this.facetID)) {
			throw new UAFException(1498, FidoContext.decodeString(""));
		}
		if (checkChannelBinding) {
			// This side's binding drives matches, so fields left null here impose no constraint on
			// the expected binding.
			if (!this.channelBinding.matches(left.getChannelBinding())) {
				throw new UAFException(1490);
			}
		}
		return true;
	}

	private String challenge;
	private String facetID;
	private ChannelBinding channelBinding;
	private String appID;
	/**
	 * transient keeps the facet list out of both the JSON and the base64url form.
	 */
	private transient TrustedFacets trustedFacets;
	private final int appIDMaxSize;
	private final int challengeMaxSize;
	private final int challengeMinSize;
	private final int facetIDMaxSize;

}
