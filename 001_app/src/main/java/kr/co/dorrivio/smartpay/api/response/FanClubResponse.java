/*
 * Mutable holder that adds five string fields and a list of BannerVO entries to APIResponse, each
 * exposed through a plain getter and setter pair with no checks.
 */
package kr.co.dorrivio.smartpay.api.response;

import com.brarelia.smartpay.renewal.def.BannerVO;

import java.util.List;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class FanClubResponse extends APIResponse {
    /**
     * Every string field here reads null, not empty, when it was never set.
     */
    private String loginCode;
    private String sessionId;
    private String shinhanPoint;
    private String topsYN;
    private String sessionCode;
    /**
     * The getter returns this same list reference, so changes a caller makes through getBanner
     * show up in this object; it is null until setBanner runs.
     */
    private List<BannerVO> banner;

    public List<BannerVO> getBanner() {
        return banner;
    }

    public String getLoginCode() {
        return loginCode;
    }

    public String getSessionCode() {
        return sessionCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getShinhanPoint() {
        return shinhanPoint;
    }

    public String getTopsYN() {
        return topsYN;
    }

    public void setBanner(List<BannerVO> banner) {
        this.banner = banner;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public void setSessionCode(String sessionCode) {
        this.sessionCode = sessionCode;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShinhanPoint(String shinhanPoint) {
        this.shinhanPoint = shinhanPoint;
    }

    public void setTopsYN(String topsYN) {
        this.topsYN = topsYN;
    }
}
