/*
 * Stores an auth code, an arsCtn, a masked ctn and two error counters for a response, with the
 * same fields and accessor names as ARSCardResponse. Each value sits in a private field with a
 * getter and setter pair. Nothing checks or derives these values, so unset strings read null and
 * unset counters read 0.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class ARSCardUfcResponse extends APIResponse {
    private String arsAuthCode;
    private String arsCtn;
    private String maskCtn;
    private int errCnt;
    private int errCntToday;

    public ARSCardUfcResponse() {
        super();
    }

    public String getarsAuthCode() {
        try {
            return this.arsAuthCode;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * The nested catches rethrow the same exception object, so reading arsCtn behaves as a plain
     * field return.
     */
    public String getarsCtn() {
        try {
            return this.arsCtn;
        } catch (Exception e) {
            try {
                throw e;
            } catch (Exception e1) {
                throw e1;
            }
        }
    }

    public String getmCtn() {
        return this.maskCtn;
    }

    public int getErrCnt() {
        try {
            return this.errCnt;
        } catch (Exception e) {
            try {
                throw e;
            } catch (Exception e1) {
                throw e1;
            }
        }
    }

    public void setErrCnt(int errCnt) {
        try {
            this.errCnt = errCnt;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * errCntToday is kept apart from errCnt, and setting one never changes the other, so each has
     * to be set on its own.
     */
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
            try {
                throw e;
            } catch (Exception e1) {
                throw e1;
            }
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
        try {
            this.arsCtn = ctn;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setmCtn(String mCtn) {
        try {
            this.maskCtn = mCtn;
        } catch (Exception e) {
            throw e;
        }
    }
}
