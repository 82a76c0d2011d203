package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

/**
 * The reply to GetRcmEvt (a recommender's event code checked or registered): its result code only.
 */
public class GetRcmEvtResponse extends APIResponse {
}
