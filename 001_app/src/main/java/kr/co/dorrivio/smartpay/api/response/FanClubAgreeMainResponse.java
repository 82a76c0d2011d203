/*
 * An APIResponse subclass adding no fields; its constructor does nothing.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class FanClubAgreeMainResponse extends APIResponse {
    public FanClubAgreeMainResponse() {
    }
}
