package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

/**
 * The reply to UpdIsPush (the user's push choice): its result code and message.
 */
public class UpdIsPushResponse extends APIResponse {
}
