package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class CompJoinAHRequest extends Appcard_SecureAPIRequest {

    @Expose
    private String sendAgreeCode;   //기업 코드

    @Expose
    private String smartPwd;        //계좌 비밀 번호

    @Expose
    private int isTmoney;       //환가머니 전송 유무

    @Expose
    private String isTm;       //중복 가입 재처리 진행 유무

    @Expose
    private String signData;

    public CompJoinAHRequest(final Context context) throws SCException {
        super(context);
    }

    @Override
    protected String getTargetObject() {
        return StringDecoder.transformInterned("", 'H', '\u0004');
    }

    public void setSendAgreeCode(String sendAgreeCode){
        this.sendAgreeCode = sendAgreeCode;
    }

    public void setIsTmoney(int isTmoney){
        this.isTmoney = isTmoney;
    }

    public void setSmartPwd(String smartPwd){
        this.smartPwd = smartPwd;
    }

    public void setIsTm(String isTm){
        this.isTm = isTm;
    }

    public void setSignData(String data){
        this.signData = data;
    }

    public String getSendAgreeCode(){
        return sendAgreeCode;
    }

    public int getIsTmoney(){
        return isTmoney;
    }

    public String getSmartPwd(){
        return smartPwd;
    }

    public String getIsTm(){
        return isTm;
    }

    public String getSignData(){
        return this.signData;
    }
}
