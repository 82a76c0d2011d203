/*
 * Mutable holder adding one string field to APIResponse; the constructor sets it to null, so the
 * getter returns null until the setter runs.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class GetEncryptKeyResponse extends APIResponse {
    private String encStampClnn;

    public GetEncryptKeyResponse() {
        encStampClnn = null;
    }

    public String getEncStampClnn() {
        return encStampClnn;
    }

    public void setEncStampClnn(String encStampClnn) {
        this.encStampClnn = encStampClnn;
    }
}
