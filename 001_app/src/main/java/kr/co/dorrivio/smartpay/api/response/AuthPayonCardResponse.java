/*
 * Carries two card-number strings and an isCombine string in an APIResponse, stored and returned
 * as given with no parsing or checks.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class AuthPayonCardResponse extends APIResponse {
    private String crdNo1;
    private String crdNo2;
    private String isCombine;

    /**
     * getCardNo1 and getCardNo2 read crdNo1 and crdNo2 respectively.
     */
    public String getCardNo1() {
        return this.crdNo1;
    }

    public void setCardNo1(String crdNo1) {
        this.crdNo1 = crdNo1;
    }

    public String getCardNo2() {
        return this.crdNo2;
    }

    public void setCardNo2(String crdNo2) {
        this.crdNo2 = crdNo2;
    }

    public String getIsCombine() {
        return this.isCombine;
    }

    public void setIsCombine(String isCombine) {
        this.isCombine = isCombine;
    }
}
