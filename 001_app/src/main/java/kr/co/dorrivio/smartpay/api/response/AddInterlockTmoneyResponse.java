package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

/**
 * The reply to AddTmoneyInterlock (the card that pays for T-money): its result code and message.
 */
public class AddInterlockTmoneyResponse extends APIResponse {
}
