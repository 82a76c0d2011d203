/*
 * Processes an authentication response. parseResponse reads and validates the JSON, decodes the
 * final challenge parameters sent by the client, and collects the signed assertions; each
 * assertion must decode. Before verifyAssertions, the caller supplies the server's final challenge
 * parameters, the public key map and the metadata statements through the setters. The caller may
 * also supply transactions and turn off channel binding. verifyAssertions checks the client's
 * final challenge parameters against the server's. It then verifies each assertion with the key
 * found by its key id and the statement found by its aaid, and returns only those that pass.
 */
package com.priretec.fido.uaf.processor;

import com.priretec.fido.uaf.auth.assertion.AuthAssertion;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.metadata.MetadataStatement;
import com.priretec.fido.uaf.protocol.AAIDList;
import com.priretec.fido.uaf.protocol.AuthenticationResponse;
import com.priretec.fido.uaf.protocol.AuthenticatorSignAssertion;
import com.priretec.fido.uaf.protocol.FinalChallengeParams;
import com.priretec.fido.uaf.protocol.ServerData;
import com.priretec.fido.uaf.protocol.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthResp {

	/**
	 * Keyed by key id. verifyAssertion fails with code 1492 when this map is empty or has no entry
	 * for the assertion's key.
	 */
	private Map<String, AuthPubKey> pubkeyMap;
	private AuthenticationResponse authResp;
	private FinalChallengeParams fcpFromServer;
	
	/**
	 * Starts true and is passed to the final challenge check in verifyAssertions.
	 */
	private boolean channelBindingOn;

	// stateful objects
	private FinalChallengeParams fcp;

	/**
	 * Only grows, because addAssertions appends; a second parseResponse on the same object keeps
	 * the earlier assertions as well.
	 */
	private ArrayList<AuthenticatorSignAssertion> assertions;
	
	/**
	 * Keyed by the value verifyAssertion reads from getAssertionString.
	 */
	private Map<String, MetadataStatement> mStatements;
	
	/**
	 * Built by setTransactions as pairs of content hash and content bytes; stays null until then.
	 */
	private byte[][] cachedTRHashList;
	
	public AuthResp(){
		authResp = null;
		channelBindingOn = true;
		assertions = new ArrayList<AuthenticatorSignAssertion>();
	}

    /**
     * Throws at the first assertion that fails to decode. Otherwise it returns 0.
     */
    int checkAssertions() throws UAFException {

    	int rs = 0;
        for (int i = 0; i < this.assertions.size(); i++)
        {
            AuthenticatorSignAssertion sa = this.assertions.get(i);
            if (!sa.tryDecodeAssertion())
            	throw new UAFException(1400, ServerData.xorTransform(""));
        }
        return rs;
    }

    public void addAssertions(AuthenticatorSignAssertion[] tmp)
    {
        for (int i = 0; i < tmp.length; i++)
        {
            assertions.add(tmp[i]);                 
        }
    }    
    
    
    public void parseResponse(String authResponse) throws UAFException
    {
        // Each call replaces the response object, but the assertion list is not reset.
        authResp = new AuthenticationResponse();
        try {
			authResp.fromJson2(authResponse);
		} catch (Exception e) {
    		throw new UAFException(1400, e.getMessage());
		}

        try {
			authResp.validate();
		} catch (InvalidException e) {
    		throw new UAFException(1400, e.getMessage());
		}
		
        if (!authResp.getHeader().getOp().equals(""))
        	throw new UAFException(1400, AuthAssertion.xorText(""));
        
       // The raw final challenge parameters are decoded into fcp. A failure here, like one in the
       // earlier steps, maps to code 1400.
       String fcBase64 = authResp.getFcParamsRaw();
       fcp = new FinalChallengeParams();
       
       try {
			fcp.fromJson2(fcBase64);
		} catch (Exception e) {
    		throw new UAFException(1400, e.getMessage());
		}
       try {
    	   fcp.validate();	// validating FinalChallengeParams from client
		} catch (InvalidException e) {
    		throw new UAFException(1400, e.getMessage());
		}
          
		// Counts the assertions in the parsed response itself rather than the accumulated list, so
		// a response with none is refused before anything is added.
		if( getAssertionCount() == 0 ) throw new UAFException(1400, ServerData.xorTransform(""));
		
        addAssertions( authResp.toAssertionArray() );
        
        // Every assertion is decoded here, so one bad assertion rejects the whole response.
        checkAssertions();
    }
    
    /**
     * Takes the aaid and key id from the assertion. It requires a metadata statement for the aaid
     * (code 1480) and a stored key for the key id (code 1492). It copies the key, format,
     * algorithm and final challenge hash onto the assertion, and the assertion then verifies
     * itself against the statement. setStatements and setPubkeyMap must be called first, or the
     * lookups run on null maps.
     */
    public boolean verifyAssertion(AuthenticatorSignAssertion assertion) throws UAFException {
    	    	
    	String aaid = assertion.getAssertionString();
    	String keyId = assertion.getEncodedAuthAssertion();
    	
    	MetadataStatement mds = mStatements.get(aaid);
    	if( mds == null ) throw new UAFException(1480, AuthAssertion.xorText(""));
    	
    	if( pubkeyMap.isEmpty() ) throw new UAFException(1492, AuthAssertion.xorText(""));
    	
    	AuthPubKey pubKey = pubkeyMap.get(keyId);
    	if( pubKey == null ) throw new UAFException(1492, AuthAssertion.xorText(""));
    	
    	assertion.setPublicKey(pubKey.getPublicKey());
    	assertion.setPublicKeyFormat(pubKey.getPublicKeyFormat());
    	assertion.setSignAlgorithm(pubKey.getSignAlgorithm());
    	assertion.setFchHash(authResp.getFcParamsHash());
    	
    	// Transaction data is attached only after setTransactions has received a non-null array.
    	if( cachedTRHashList != null ) assertion.setTrHashList(cachedTRHashList);
    	return assertion.verify(mds);
    }	
    
    /**
     * Each transaction adds two entries, hash then content. For example, two transactions give a
     * four-entry array ordered hash1, content1, hash2, content2. A null array leaves any earlier
     * list in place.
     */
    public void setTransactions( Transaction[] tr ) {
    
    	if (tr != null)
        {
            List<byte[]> contentList_byte = new ArrayList<byte[]>(); 
            for (int i = 0; i < tr.length; i++)
            {
                contentList_byte.add(tr[i].getContentHash());
                contentList_byte.add(tr[i].getContentBytes());

            }
            cachedTRHashList = contentList_byte.toArray(new byte[contentList_byte.size()][]);
        }        
    }
    
    /**
     * Returns 1491 when the header's server data does not verify against the client challenge,
     * else 0. The challenge comes from the decoded fcp, so parseResponse must run first.
     */
    public int verifyServerData(String clientAppId, String clientChallenge){
        ServerData serverData = new ServerData(clientAppId, getChallenge());
        if( !serverData.verifyChallenge(authResp.getHeader().getServerData(), clientChallenge) ){
        	return 1491;
        }
		return 0;
    }
    
    public void setPubkeyMap( Map<String, AuthPubKey> map ){
    	pubkeyMap = map;
    }
    
    public void setStatements(Map<String, MetadataStatement> mds ){
    	mStatements = mds;
    }

    
	/**
	 * If the final challenge check throws, the exception ends the whole call. After that, a
	 * failure on a single assertion is caught and only that assertion is left out. Returns null,
	 * not an empty array, when none pass.
	 */
	public AuthenticatorSignAssertion[] verifyAssertions() throws UAFException {
		this.fcp.verify(fcpFromServer, channelBindingOn);
        int len = assertions.size();
        ArrayList<AuthenticatorSignAssertion> verfiedSas = new ArrayList<AuthenticatorSignAssertion>();
        for (int i = 0; i < len; i++)
        {
            AuthenticatorSignAssertion sa = this.assertions.get(i);
            try
            {
                if (verifyAssertion(sa) == true)
                {
                    verfiedSas.add(sa);
                }
            }
            catch (UAFException e)
            {
                String tmp = AuthAssertion.xorText("") + sa.getAssertionString() + ServerData.xorTransform("");
            }
        }

        if (verfiedSas.size() == 0) return null;

        return verfiedSas.toArray(new AuthenticatorSignAssertion[verfiedSas.size()]);
	}	    
    
	public FinalChallengeParams getFinalChallengeParams(){
		return fcp;
	}
	
	public String getChallenge() {
		return fcp.getChallenge();
	}

	public String getAppId() {
		return authResp.getHeader().getAppID();
	}
	
	public String getServerData(){
		return authResp.getHeader().getServerData();
	}
	
	public void setFcpFromServer(FinalChallengeParams data){
		fcpFromServer = data;
	}

	public int getAssertionCount(){
		// Reads the parsed response on each call, so it throws if parseResponse has not run.
		return authResp.toAssertionArray().length;
	}

	public AuthenticatorSignAssertion[] getAssertionsArray(){
		return assertions.toArray(new AuthenticatorSignAssertion[assertions.size()]);
	}
	
	/**
	 * Once channel binding is turned off it stays off for this object, because the class has no
	 * call to turn it back on.
	 */
	public void disableChannelBinding(){
		this.channelBindingOn = false;
	}
	
	public AAIDList getAaidList(){
		AAIDList aaidList = new AAIDList();
		
		for (int idx = 0; idx < assertions.size(); idx++)
        {
            String aaid = assertions.get(idx).getAssertionString();
            aaidList.add(aaid);
        }
        return aaidList;
	}	
	
	public boolean hasServerData(){
		return authResp.getHeader().getServerData() != null;
	}
	
	/**
	 * Keys are the assertion strings that verifyAssertion uses as aaid, and values are the encoded
	 * assertions. If two assertions share a key, the later one wins.
	 */
	public Map<String, String> getAssertionMap(){
		Map<String, String> assertionMap = new HashMap<String, String>();
		
		for( int i = 0; i < assertions.size() ; i++ ){
			String keyId = assertions.get(i).getAssertionString();
			String pubkey = assertions.get(i).getEncodedAuthAssertion();
			assertionMap.put(keyId, pubkey);
		}
		return assertionMap;
	}	
	
	public String[] getEncodedAssertions(){
		String assertions[] = null;
		int count = this.assertions.size();
		
		// Returns null rather than an empty array when there are no assertions.
		if( count < 1 ) return null;
		
		assertions = new String[count];
		
		for( int idx = 0 ; idx < count ; idx ++ ){
			assertions[idx] = this.assertions.get(idx).getEncodedAuthAssertion();
		}
		return assertions;		
	}
    
}
