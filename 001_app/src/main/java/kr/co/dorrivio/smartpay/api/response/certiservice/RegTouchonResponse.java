/*
 * Adds no fields to APIResponse, so only the inherited members carry the reply.
 */
package kr.co.dorrivio.smartpay.api.response.certiservice;

import kr.co.dorrivio.smartpay.api.APIResponse;

/**
 *
 * 온카드 등록 응답 클래스.
 */
public class RegTouchonResponse extends APIResponse {

    public RegTouchonResponse() {}

}
