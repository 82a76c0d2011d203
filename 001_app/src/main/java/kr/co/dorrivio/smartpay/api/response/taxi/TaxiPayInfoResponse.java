package kr.co.dorrivio.smartpay.api.response.taxi;

import kr.co.dorrivio.smartpay.api.APIResponse;

/**
 * The answer to TaxiPayInfoRequest (the taxi meter's payment data): result code and message.
 */
public class TaxiPayInfoResponse extends APIResponse {
}
