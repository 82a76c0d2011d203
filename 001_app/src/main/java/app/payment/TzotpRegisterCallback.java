package app.payment;

import kr.co.dorrivio.smartpay.api.response.certiservice.RegTzotpResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

/**
 * TzOTP 등록 요청 후 처리 콜백
 */
public class TzotpRegisterCallback implements APICaller.Callback {
    public final CardApiClient owner;
    public final ResultCallback3 callback;
    public TzotpRegisterCallback(CardApiClient owner, ResultCallback3 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * 에러 없이 TzOTP 등록 요청 후 응답 처리
     * @param responseCode TzOTP 등록 요청 후 응답 코드
     * @param body TzOTP 등록 요청 후 응답 본문
     */
    @Override
    public void onComplete(int responseCode, String body) {
        RegTzotpResponse response = RegTzotpResponse.parseWithJSON(body, RegTzotpResponse.class);
        callback.onCallback(response);
    }

    /**
     * 에러 발생으로 TzOTP 등록 요청 후 에러 처리
     * @param message 에러 메세지
     */
    @Override
    public void onFailure(String message) {
        callback.onCallback(null);
    }
}
