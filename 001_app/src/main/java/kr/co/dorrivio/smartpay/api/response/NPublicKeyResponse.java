/*
 * Holds one public key string from an API response; because the field is public, code can bypass
 * the getter and setter entirely.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class NPublicKeyResponse extends APIResponse {

	public NPublicKeyResponse() {
		super();
	}
	
	public String pubKey;

	public String getPubKey() {
		try {
			return this.pubKey;
		}catch(Exception e) {
			e.toString();
		}
		
		return pubKey;
	}
	
	public void setPubKey(String pubKey) {
		try {
			this.pubKey = pubKey;
		}catch(Exception e) {
			e.toString();
		}
	}
}
