/*
 * Carries a single useAgree string in an APIResponse; the field is public, so it can be read or
 * written without the accessors.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class FanClubAgreeResponse extends APIResponse {
    public String useAgree;

    public String getUseAgree() {
        try {
            return this.useAgree;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setUseAgree(String useAgree) {
        this.useAgree = useAgree;
    }
}
