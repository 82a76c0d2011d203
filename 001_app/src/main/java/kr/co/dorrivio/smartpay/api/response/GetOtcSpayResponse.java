package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

/**
 * The server's answer to a payment code request: the one-time code, its minutes of validity, the
 * card's name, and the counts of wrong payment passwords (today, in all).
 */
public class GetOtcSpayResponse extends APIResponse {
    private String otcNum;
    private int toExp;
    private String cardName;
    private int errCnt;
    private int errCntToday;

    public String getOtcNum() {
        return otcNum;
    }

    public int getToExp() {
        return toExp;
    }

    public String getCardName() {
        return cardName;
    }

    public int getErrCnt() {
        return errCnt;
    }

    public int getErrCntToday() {
        return errCntToday;
    }
}
