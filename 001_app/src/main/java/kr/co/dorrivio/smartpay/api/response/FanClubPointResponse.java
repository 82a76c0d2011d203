/*
 * Mutable holder for two string fields on top of APIResponse; each field has a plain getter and
 * setter and stays null until set.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class FanClubPointResponse extends APIResponse {
    private String shinhanPoint;
    private String topsYN;

    public String getShinhanPoint() {
        return shinhanPoint;
    }

    public String getTopsYN() {
        return topsYN;
    }

    public void setShinhanPoint(String shinhanPoint) {
        this.shinhanPoint = shinhanPoint;
    }

    public void setTopsYN(String topsYN) {
        this.topsYN = topsYN;
    }
}
