package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

/**
 * The reply to KyoboGetMemInfo: the bookstore membership number of the card's owner.
 */
public class KyoboGetMemInfoResponse extends APIResponse {

    private String memNum;

    public String getMemNum() {
        return memNum;
    }
}
