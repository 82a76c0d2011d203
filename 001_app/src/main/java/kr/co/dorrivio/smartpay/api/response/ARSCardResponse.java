/*
 * Carries the same auth code, arsCtn, masked ctn and two error counters as ARSAuthFanCardResponse,
 * but has no transaction id. Each field is private and reached only through its getter and setter.
 * The object performs no checks, so values pass through as given: null for unset strings and 0 for
 * unset counters.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class ARSCardResponse extends APIResponse {
    private String arsAuthCode;
    private String arsCtn;
    private String maskCtn;
    private int errCnt;
    private int errCntToday;

    /**
     * There is no explicit super() call here, but Java inserts the same no-argument APIResponse
     * constructor call implicitly.
     */
    public ARSCardResponse() {
    }

    public String getarsAuthCode() {
        try {
            return this.arsAuthCode;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getarsCtn() {
        String rArsCtn = this.arsCtn;
        return rArsCtn;
    }

    public String getmCtn() {
        try {
            return this.maskCtn;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * The field is copied into a local inside a try whose catches only rethrow unchanged, so the
     * result is just the current errCnt value.
     */
    public int getErrCnt() {
        int errcnt;
        try {
            errcnt = this.errCnt;
        } catch (Exception e) {
            try {
                throw e;
            } catch (Exception e1) {
                throw e1;
            }
        }

        return errcnt;
    }

    public void setErrCnt(int errCnt) {
        try {
            this.errCnt = errCnt;
        } catch (Exception e) {
            throw e;
        }
    }

    public int getErrCntToday() {
        return this.errCntToday;
    }

    public void setErrCntToday(int errCntToday) {
        try {
            this.errCntToday = errCntToday;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setarsAuthCode(String authcode) {
        try {
            this.arsAuthCode = authcode;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setarsCtn(String ctn) {
        this.arsCtn = ctn;
    }

    public void setmCtn(String mCtn) {
        try {
            this.maskCtn = mCtn;
        } catch (Exception e) {
            throw e;
        }
    }
}
