package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import java.util.List;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class GetOtcWatchRequest extends Appcard_SecureAPIRequest {

    @Expose
    private String appCodeW;

    @Expose
    private String cardID;
    private List<String> payPWD;

    @Expose
    private String Rsa_1;

    @Expose
    private String Rsa_2;

    @Expose
    private String Rsa_3;

    @Expose
    private String Rsa_4;

    @Expose
    private String Rsa_5;

    @Expose
    private String Rsa_6;

    public GetOtcWatchRequest(Context mContext) throws SCException {
        super(mContext);
    }

    @Override
    protected String getTargetObject() {
        return StringDecoder.transformInterned("", '\u00a4', '\u0002');
    }

    public String getCardID() {
        return this.cardID;
    }

    public List<String> getPayPWD() {
        return this.payPWD;
    }

    public String getRsa_1() {
        return this.Rsa_1;
    }

    public String getRsa_2() {
        return this.Rsa_2;
    }

    public String getRsa_3() {
        return this.Rsa_3;
    }

    public String getRsa_4() {
        return this.Rsa_4;
    }

    public String getRsa_5() {
        return this.Rsa_5;
    }

    public String getRsa_6() {
        return this.Rsa_6;
    }

    public void setAppCodeW(String str) {
        this.appCodeW = str;
    }

    public void setCardID(String str) {
        this.cardID = str;
    }

    // Splits the six password parts into the Rsa_1..Rsa_6 fields
    public void setPayPWD(List<String> list) {
        this.payPWD = list;
        this.Rsa_1 = list.get(0);
        this.Rsa_2 = list.get(1);
        this.Rsa_3 = list.get(2);
        this.Rsa_4 = list.get(3);
        this.Rsa_5 = list.get(4);
        this.Rsa_6 = list.get(5);
    }

    public void setRsa_1(String str) {
        this.Rsa_1 = str;
    }

    public void setRsa_2(String str) {
        this.Rsa_2 = str;
    }

    public void setRsa_3(String str) {
        this.Rsa_3 = str;
    }

    public void setRsa_4(String str) {
        this.Rsa_4 = str;
    }

    public void setRsa_5(String str) {
        this.Rsa_5 = str;
    }

    public void setRsa_6(String str) {
        this.Rsa_6 = str;
    }
}
