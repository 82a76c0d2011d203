package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

/**
 * The reply to AddUseCardList (the cards chosen for the app card): its result code only.
 */
public class AddUseCardListResponse extends APIResponse {
}
