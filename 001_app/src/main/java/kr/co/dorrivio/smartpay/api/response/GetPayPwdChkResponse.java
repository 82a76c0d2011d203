package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

/**
 * The server's answer to the payment password check (GetPayPwdChkRequest): the result code and
 * message, and after a wrong password the counts of wrong tries (today, in all).
 */
public class GetPayPwdChkResponse extends APIResponse {
    private int errCnt;
    private int errCntToday;

    public int getErrCnt() {
        return errCnt;
    }

    public int getErrCntToday() {
        return errCntToday;
    }
}
