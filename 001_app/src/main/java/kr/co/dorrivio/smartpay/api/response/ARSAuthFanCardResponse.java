/*
 * Holds a response with an auth code, an arsCtn string, a masked ctn, a transaction id and two
 * error counters. Each value is kept in a private field behind its own getter and setter. Nothing
 * checks or links the fields, so unset strings read back as null and unset counters as 0.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class ARSAuthFanCardResponse extends APIResponse {
    private String arsAuthCode;
    private String arsCtn;
    private String maskCtn;
    private String arsTranId;
    private int errCnt;
    private int errCntToday;

    /**
     * Only the APIResponse constructor runs here, so all six fields keep their Java defaults until
     * the setters are called.
     */
    public ARSAuthFanCardResponse() {
        super();
    }

    public String getarsAuthCode() {
        try {
            return this.arsAuthCode;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getarsCtn() {
        return this.arsCtn;
    }

    /**
     * This getter and setter pair is spelled mCtn but reads and writes the maskCtn field.
     */
    public String getmCtn() {
        return this.maskCtn;
    }

    public String getArsTranId() {
        return this.arsTranId;
    }

    public int getErrCnt() {
        try {
            return this.errCnt;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * The nested catch blocks rethrow the caught exception unchanged, so this method behaves like
     * the bare assignment.
     */
    public void setErrCnt(int errCnt) {
        try {
            this.errCnt = errCnt;
        } catch (Exception e) {
            try {
                throw e;
            } catch (Exception e1) {
                throw e1;
            }
        }
    }

    public int getErrCntToday() {
        try {
            return this.errCntToday;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setErrCntToday(int errCntToday) {
        try {
            this.errCntToday = errCntToday;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setarsAuthCode(String authcode) {
        this.arsAuthCode = authcode;
    }

    public void setarsCtn(String ctn) {
        this.arsCtn = ctn;
    }

    public void setmCtn(String mCtn) {
        this.maskCtn = mCtn;
    }

    public void setArsTranId(String seatid) {
        try {
            this.arsTranId = seatid;
        } catch (Exception e) {
            throw e;
        }
    }
}
