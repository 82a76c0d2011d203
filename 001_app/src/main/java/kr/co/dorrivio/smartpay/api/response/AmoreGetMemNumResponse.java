package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

/**
 * The reply to AmoreGetMemNum: the partner shop's membership number of the card's owner.
 */
public class AmoreGetMemNumResponse extends APIResponse {

    private String memNum;

    public String getMemNum() {
        return memNum;
    }
}
