package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

/**
 * The answer to a card request that the app card's client reads as its result code and message.
 */
public class GetCardListByAuthCardResponse extends APIResponse {
}
