package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

import app.text.StringDecoder;

public class GetIsPushResponse extends APIResponse {
    private int isPush;

    public GetIsPushResponse() {
    }

    public int getIsPush() {
        return isPush;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    @Override
    public String toString() {
        return StringDecoder.transform("", 'P', '\u0003') + isPush + StringDecoder.transform("", '+', '\u0002');
    }
}
