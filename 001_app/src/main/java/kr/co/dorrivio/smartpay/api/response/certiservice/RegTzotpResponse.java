/*
 * Declares no fields of its own, so its content is whatever APIResponse holds.
 */
package kr.co.dorrivio.smartpay.api.response.certiservice;

import kr.co.dorrivio.smartpay.api.APIResponse;

/**
 *
 * 서비스 등록(TZOTP) 응답 클래스.
 */
public class RegTzotpResponse extends APIResponse {

    public RegTzotpResponse() {}

}
