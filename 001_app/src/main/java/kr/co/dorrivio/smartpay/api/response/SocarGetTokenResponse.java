/*
 * Holds a token string from an API response; setToken stores it unchanged and getToken returns it,
 * or null before any set.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class SocarGetTokenResponse extends APIResponse {
	private String token;

	public SocarGetTokenResponse() {
		super();
	}

	public String getToken() {
		try {
			return this.token;
		}catch(Exception e) {
			e.toString();
		}
		
		return token;
	}

	public void setToken(String token) {
		try {
			this.token = token;
		}catch(Exception e) {
			e.toString();
		}
	}
	
}
