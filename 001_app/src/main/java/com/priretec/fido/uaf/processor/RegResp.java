/*
 * Processes a registration response. parseResponse reads and validates the JSON, requires the
 * operation to be Reg, decodes the client's final challenge parameters, and collects the
 * registration assertions; each assertion must parse. Before verifyAssertions, the caller supplies
 * the server's final challenge parameters, the metadata statements and the server policy. The
 * caller may also turn off channel binding or certificate path checks. An assertion passes only if
 * its aaid has a statement and a policy criterion and its flag matches one of the statement's
 * attestation types.
 */
package com.priretec.fido.uaf.processor;

import com.dalleria.touchen.onepass.sdk.BuildConfig;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.metadata.MetadataStatement;
import com.priretec.fido.uaf.protocol.AAIDList;
import com.priretec.fido.uaf.protocol.AuthenticatorRegistrationAssertion;
import com.priretec.fido.uaf.protocol.FinalChallengeParams;
import com.priretec.fido.uaf.protocol.Policy;
import com.priretec.fido.uaf.protocol.RegistrationResponse;
import com.priretec.fido.uaf.protocol.ServerData;
import com.priretec.fido.uaf.util.ETRICertPathValidator;

import java.util.ArrayList;
import java.util.Map;

public class RegResp {

	private RegistrationResponse regResp = null;

	private FinalChallengeParams fcp;
	private FinalChallengeParams fcpFromServer;
	/**
	 * Both flags start true and can only be turned off, through disablePathValidation and
	 * disableChannelBinding.
	 */
	private boolean pathValidationOn = true;
	private boolean channelBindingOn = true;
		
	/**
	 * Appended to by each parseResponse call and never cleared.
	 */
	private ArrayList<AuthenticatorRegistrationAssertion> assertions;
	private Policy serverPolicy;
	private Map<String, MetadataStatement> mStatements;

	public RegResp() {
		super();
		assertions = new ArrayList<AuthenticatorRegistrationAssertion>();
	}

	public void parseResponse(String regResponse) throws UAFException {
		regResp = new RegistrationResponse();

		try {
			regResp.fromJson2(regResponse);
		} catch (Exception e) {
			throw new UAFException(1400, e.getMessage());
		}

		try {
			regResp.validate();
		} catch (InvalidException e) {
			throw new UAFException(1400, e.getMessage());
		}

		// Only an operation of exactly "Reg", case included, is accepted, and a null operation
		// throws.
		if (!regResp.getHeader().getOp().equals("Reg"))
			throw new UAFException(1400, ETRICertPathValidator.unscramble(""));

		String fcBase64 = regResp.getFcParams();

		fcp = new FinalChallengeParams();

		try {
			fcp.fromJson2(fcBase64);
		} catch (Exception e) {
			throw new UAFException(1400, e.getMessage());
		}
		try {
			fcp.validate();
		} catch (InvalidException e) {
			throw new UAFException(1400, e.getMessage());
		}
		
		// Counts the assertions in the parsed response before they are added, so an empty response
		// is refused with code 1400.
		if( getAssertionCount() == 0 ) throw new UAFException(1400, BuildConfig.decodeXor(""));

		addAssertions( regResp.getAssertionsArray() );
        
        checkAssertions();		
	}

	/**
	 * Stops at the first assertion that fails to parse. Otherwise it returns 0.
	 */
	int checkAssertions() throws UAFException {
		int rs = 0;
		for (int i = 0; i < this.assertions.size(); i++) {
			AuthenticatorRegistrationAssertion sa = this.assertions.get(i);
			if (!sa.parseAssertion()) {
				throw new UAFException(1400, BuildConfig.decodeXor(""));
			}
		}
		return rs;
	}	

	private void addAssertions(AuthenticatorRegistrationAssertion[] tmp) {
		for (int i = 0; i < tmp.length; i++) {
			assertions.add(tmp[i]);
		}
	}

	public void setStatements(Map<String, MetadataStatement> mds) {
		this.mStatements = mds;
	}

	/**
	 * Returns 1491 when the header's server data does not verify for the client challenge, else 0.
	 * The challenge comes from the decoded fcp, so parseResponse must run first.
	 */
	public int verifyServerData(String clientAppId, String clientChallenge) {
		ServerData serverData = new ServerData(clientAppId, getChallenge());
		if (!serverData.verifyChallenge(regResp.getHeader().getServerData(), clientChallenge)) {
			return 1491;
		}
		return 0;
	}

	public FinalChallengeParams getFinalChallengeParams(){
		return fcp;
	}	
	
	public String getChallenge() {
		return fcp.getChallenge();
	}
	
	public String getServerData(){
		return regResp.getHeader().getServerData();
	}
	
	public int getAssertionCount(){
		return regResp.getAssertionsArray().length;
	}

	/**
	 * If the final challenge check throws, the exception ends the call. A failure on one assertion
	 * only drops that assertion. Returns null when none pass.
	 */
	public AuthenticatorRegistrationAssertion[] verifyAssertions() throws UAFException {

		fcp.verify(fcpFromServer, channelBindingOn);

		int len = assertions.size();
		ArrayList<AuthenticatorRegistrationAssertion> verfiedSas = new ArrayList<AuthenticatorRegistrationAssertion>();
		for (int i = 0; i < len; i++) {
			AuthenticatorRegistrationAssertion sa = this.assertions.get(i);
			try {
				if (verifyAssertion(sa) == true)
					verfiedSas.add(sa);
			} catch (UAFException e) {
				String tmp = BuildConfig.decodeXor("") + sa.getPayload() + ETRICertPathValidator.unscramble("");
			}
		}

		if (verfiedSas.size() == 0) return null;
		return verfiedSas.toArray(new AuthenticatorRegistrationAssertion[verfiedSas.size()]);
	}

	/**
	 * The payload serves as the aaid for both the statement lookup and the server policy lookup. A
	 * missing statement or missing criterion gives code 1480, and an unmatched flag gives code
	 * 1492. setStatements and setServerPolicy must be called first.
	 */
	public boolean verifyAssertion(AuthenticatorRegistrationAssertion assertion) throws UAFException {
		String aaid = assertion.getPayload();
	
		MetadataStatement mds = mStatements.get(aaid);
		if (mds == null)
			throw new UAFException(1480, ETRICertPathValidator.unscramble(""));
		
		if( serverPolicy.getCriteria(aaid) == null ){
			throw new UAFException(1480, ETRICertPathValidator.unscramble(""));
		}

		short flag = assertion.getFlags();
		if( !containsFlag(mds.getAttestationTypes(), flag ) ) throw new UAFException(1492, BuildConfig.decodeXor(""));
		
		// The hash of the client's final challenge parameters is attached just before the
		// assertion verifies itself against the statement, with path validation on or off as set.
		assertion.setFchHash(regResp.getFcParamsHash());
		return assertion.verify(mds, pathValidationOn);
	}

	public String getAppId() {
		return regResp.getHeader().getAppID();
	}

	public AAIDList getAaidList() {
		AAIDList aaidList = new AAIDList();
		for (int idx = 0; idx < assertions.size(); idx++) {
			String aaid = assertions.get(idx).getPayload();
			aaidList.add(aaid);
		}
		return aaidList;
	}

	public void setFcpFromServer(FinalChallengeParams data) {
		fcpFromServer = data;
	}

	public AuthenticatorRegistrationAssertion[] getAssertionsArray(){
		return assertions.toArray(new AuthenticatorRegistrationAssertion[assertions.size()]);
	}
	
	public void setServerPolicy(Policy policy) {
		serverPolicy = policy;
	}

	public void disableChannelBinding() {
		channelBindingOn = false;
	}

	public void disablePathValidation() {
		pathValidationOn = false;
	}
	
	public boolean hasServerData(){
		return regResp.getHeader().getServerData() != null;
	}
	
	// true when any entry masked with the flag gives 0x3E07 or 0x3E08
	public boolean containsFlag(short []flags, short flag){
		boolean rs = false;
		for( int idx = 0; idx < flags.length ; idx++ ){
			switch( (int) (flags[idx] & flag) ){
				case 15879:
				case 15880:
					rs = true;
					break;
			}
			if( rs ){
				break;
			}
		}
		
		return rs;
	}
}
