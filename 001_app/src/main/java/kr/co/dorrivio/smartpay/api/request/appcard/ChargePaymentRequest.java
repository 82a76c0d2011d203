package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class ChargePaymentRequest extends Appcard_SecureAPIRequest {

    @Expose
    private long cardID;

    @Expose
    private int giftAmt;  //카드 포인트 사용 금액

    @Expose
    private int ctsZcd;	//카드사 코드

    @Expose
    private String arsTranId;

    @Expose
    private String smartPwd;

    @Expose
    private String storeName;

    @Expose
    private String trId;  //매출 요청 아이디
    private String mCharge_type;

    @Expose
    private String appcFidoRqSceId; //FIDO 무결성 검증 요청 SCE ID

    @Expose
    private String appcFidoSvTsId; //FIDO 암호화 데이터 복호화용 Ts ID

    @Expose
    private String appcFidoZcd;

    @Expose
    private String signData;

    public ChargePaymentRequest(final Context context, String charge_type) throws SCException {
        super(context);
        mCharge_type = charge_type;
    }

    @Override
    protected String getTargetObject() {
        if( null != mCharge_type && StringDecoder.decode("", '\u00a7', 's', '\0').equals(mCharge_type) ){
            return StringDecoder.transformInterned("", '\u0085', '\u0001');
        }else{
            return StringDecoder.decode("", 'i', '\u00e4', '\u0002');
        }
    }

    public void setArsTranId(String arsTranId) {
        this.arsTranId = arsTranId;
    }

    /**
     * <p>카드 ID를 설정합니다.</p>
     * @param cardID CardId
     */
    public void setCardId(long cardID){
        this.cardID = cardID;
    }

    /**
     * <p>업장 이름을 설정합니다.</p>
     * @param name 업장 이름
     */
    public void setStoreName(String name){ this.storeName = name; }

    public void setTrId(String trId) {
        this.trId = trId;
    }

    /**
     * <p>카드 포인트 사용금액을 설정합니다.</p>
     * @param giftAmt 카드 포인트 사용 금액
     */
    public void setGiftAmt(int giftAmt){
        this.giftAmt = giftAmt;
    }

    /**
     * <p>카드사 코드를 설정합니다.</p>
     * @param ctsZcd 카드사 코드
     */
    public void setCtsZcd(int ctsZcd){
        this.ctsZcd = ctsZcd;
    }

    /**
     * <p>결제 비밀 번호를 설정합니다.</p>
     * @param smartPwd 결제 비밀 번호
     */
    public void setSmartPwd(String smartPwd){
        this.smartPwd = smartPwd;
    }

    /**
     * <p>FIDO 암호화 데이터를 설정합니다.</p>
     * @param appcFidoRqSceId 무결성 검증 요청 SCE ID
     */
    public void setAppcFidoRqSceId(String appcFidoRqSceId){
        this.appcFidoRqSceId = appcFidoRqSceId;
    }

    /**
     * <p>FIDO 암호화 데이터를 설정합니다.</p>
     * @param appcFidoSvTsId 암호화 데이터 복호화용 Ts ID
     */
    public void setAppcFidoSvTsId(String appcFidoSvTsId){
        this.appcFidoSvTsId = appcFidoSvTsId;
    }

    public void setAppcFidoZcd(String appcFidoZcd){
        this.appcFidoZcd = appcFidoZcd;
    }

    public void setSignData(String data){
        this.signData = data;
    }

    /**
     * <p>카드의 ID를 반환 합니다.</p>
     * @return CardId
     */
    public long getCardId(){
        return cardID;
    }

    public String getTrId(String trId) { return this.trId; }

    /**
     * <p>업장의 이름을 반환 합니다.</p>
     * @return 업장 이름
     */
    public String getStoreName(){ return storeName; }

    /**
     * <p>카드 포인트 사용 금액을 반환합니다.</p>
     * @return 카드 포인트 사용 금액
     */
    public int getGiftAmt(){
        return giftAmt;
    }

    /**
     * <p>카드사 코드를 반환합니다.</p>
     * @return 카드사 코드
     */
    public int getCtsZcd(){
        return ctsZcd;
    }

    public String getArsTranId() {
        return arsTranId;
    }

    /**
     * <p>결제 비밀 번호를 반환합니다.</p>
     * @return 결제 비밀 번호
     */
    public String getSmartPwd(){
        return smartPwd;
    }

    /**
     * <p>FIDO 암호화 데이터를 반환합니다.</p>
     */
    public String getAppcFidoRqSceId(){ return appcFidoRqSceId; }

    /**
     * <p>FIDO 암호화 데이터를 반환합니다.</p>
     */
    public String getAppcFidoSvTsId(){ return appcFidoSvTsId; }

    public String getAppcFidoZcd(){ return appcFidoZcd; }

    public String getSignData(){
        return this.signData;
    }
}
