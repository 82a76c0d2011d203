package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

/**
 * The card server's reply with a new random key for the session.
 */
public class ReqRandomKeyResponse extends APIResponse {

    private String randomKey;

    public String getRandomKey() {
        return randomKey;
    }
}
