/*
 * Holds the values of one API reply as five string fields on top of the shared APIResponse data,
 * read and written through plain getter and setter pairs. Each accessor wraps its single field
 * access in a try block whose catch rethrows the same exception, so callers see the same behaviour
 * as a direct field read or write.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class sclubResponse extends APIResponse {

    /**
     * All five fields start as null and stay null until their setter is called; no setter checks,
     * trims or converts its value.
     */
    private String loginCode;
    private String sessionCode;
    private String sessionId;
    private String shinhanPoint;
    private String topsYN;

    /**
     * The no-argument constructor leaves every field null, so an instance can be created empty and
     * then filled by the setters.
     */
    public sclubResponse() {
    }

    public String getLoginCode() {

        try {
            return this.loginCode;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public String getSessionCode() {

        try {
            return this.sessionCode;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public String getSessionId() {

        try {
            return this.sessionId;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public String getShinhanPoint() {

        try {
            return this.shinhanPoint;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public String getTopsYN() {

        try {
            return this.topsYN;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void setLoginCode(String loginCode) {

        try {
            this.loginCode = loginCode;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void setSessionCode(String sessionCode) {

        try {
            this.sessionCode = sessionCode;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void setSessionId(String sessionId) {

        try {
            this.sessionId = sessionId;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void setShinhanPoint(String shinhanPoint) {

        try {
            this.shinhanPoint = shinhanPoint;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void setTopsYN(String topsYN) {

        try {
            this.topsYN = topsYN;
        } catch (Exception ex) {
            throw ex;
        }
    }
}
