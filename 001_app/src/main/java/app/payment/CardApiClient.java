package app.payment;

import app.text.StringDecoder;
import android.content.Context;

import com.brarelia.appcard.exceptions.SCException;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.renewal.def.Utils;

import kr.co.dorrivio.smartpay.api.APIRequest;
import kr.co.dorrivio.smartpay.api.APIResponse;
import kr.co.dorrivio.smartpay.api.Appcard_APIRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.AddConvCardRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.GetEncryptKeyRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.GetListBrareLiaRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.GetNPCardDetailCVCRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.GetNPCardDetailRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.GetUfcPayInfoRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.certiservice.GetMrtAgreeRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.certiservice.GetMrtInfoRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.certiservice.GetTzotpPinRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.certiservice.GetTzotpReceiptRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.certiservice.MrtCtsTouchonRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.certiservice.MrtCtsTzotpRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.certiservice.PayCardWithTouchOnCardAuth2Request;
import kr.co.dorrivio.smartpay.api.request.appcard.certiservice.PayCardWithTzotpRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.certiservice.RegTouchonRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.certiservice.RegTzotpRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.taxi.TaxiPayInfoRequest;
import kr.co.dorrivio.smartpay.api.request.sclub.FanClubRequest;
import kr.co.dorrivio.smartpay.api.request.vbv.EditMainCardRequest;
import kr.co.dorrivio.smartpay.api.response.FanClubResponse;
import kr.co.dorrivio.smartpay.api.response.GetEncryptKeyResponse;
import kr.co.dorrivio.smartpay.api.response.GetNPCardDetailCVCResponse;
import kr.co.dorrivio.smartpay.api.response.GetNPCardDetailResponse;
import kr.co.dorrivio.smartpay.api.response.GetUfcPayInfoResponse;
import kr.co.dorrivio.smartpay.api.response.ListBrareLiaResponse;
import kr.co.dorrivio.smartpay.api.response.certiservice.GetMrtAgreeResponse;
import kr.co.dorrivio.smartpay.api.response.certiservice.GetMrtInfoResponse;
import kr.co.dorrivio.smartpay.api.response.certiservice.GetTzotpPinResponse;
import kr.co.dorrivio.smartpay.api.response.certiservice.GetTzotpReceiptResponse;
import kr.co.dorrivio.smartpay.api.response.certiservice.MrtCtsTouchonResponse;
import kr.co.dorrivio.smartpay.api.response.certiservice.MrtCtsTzotpResponse;
import kr.co.dorrivio.smartpay.api.response.certiservice.PayCardWithTouchOnCardAuth2Response;
import kr.co.dorrivio.smartpay.api.response.certiservice.PayCardWithTzotpResponse;
import kr.co.dorrivio.smartpay.api.response.certiservice.RegTouchonResponse;
import kr.co.dorrivio.smartpay.api.response.certiservice.RegTzotpResponse;
import kr.co.dorrivio.smartpay.api.response.taxi.TaxiPayInfoResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;
import kr.co.dorrivio.smartpay.model.Card;

public class CardApiClient {

    private static final String TAG = CardApiClient.class.getSimpleName();

    private Context context = null;
    private MyPreferenceData preferenceData = null;

    public CardApiClient(Context context) {
        this.context = context;
        preferenceData = new MyPreferenceData(context);
    }

    private void useProdEnvironment() {
        Appcard_APIRequest.applyEnvironment(APIRequest.APIEnvironment.PROD);
    }

    public static void useProdEnvironmentOf(CardApiClient cardApiClient) {
        cardApiClient.useProdEnvironment();
    }

    public void fetchBrareLiaList(final ResultCallback3<ListBrareLiaResponse> callback) {
        try {

            Utils.appCardServerChange();
            GetListBrareLiaRequest request = new GetListBrareLiaRequest(context);
            request.setPnsToken(SHSmartPay.mpd.getGCMToken());
            request.setDisplayType(StringDecoder.decode("", '\u00a4', '\u0005'));

            if(SHSmartPay.mpd.getIsNFCUseAgree()){
                request.setIsVcpAgree(StringDecoder.decodeKeyed("", '\u00e0', '\u00b1', '\u0003'));
            }else{
                request.setIsVcpAgree(StringDecoder.decodeKeyed("", '\u00fe', 'a', '\u0001'));
            }

            new APICaller(context).sendRequest(request, false, new ListBrareLiaCallback(this, callback));

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchTzotpPin(final ResultCallback3<GetTzotpPinResponse> callback) {
        L.e(TAG, StringDecoder.decodeKeyed("", 'w', '\u00c6', '\0'));
        try {
            GetTzotpPinRequest request = new GetTzotpPinRequest(context);
            request.setType(StringDecoder.decode("", '\u00f9', '\u0002'));

            new APICaller(context, false).sendRequest(request, true, new TzotpPinCallback(this, callback));
        } catch(SCException e) {
            e.printStackTrace();
        }
    }

    public void payCardWithTzotp(
            final CardInfo cardInfo,
            final String inputPassword,
            final boolean isAuthPhoneSusscess,
            final String keyId,
            final String trid,
            final String fidoZCD,
            final ResultCallback3<PayCardWithTzotpResponse> callback
    ) {
        L.e(TAG, StringDecoder.decodeKeyed("", 'k', '\u00bc', '\u0003'));

        try {
            PayCardWithTzotpRequest request = new PayCardWithTzotpRequest(context);

            request.setTzotp(cardInfo.getPassword());
            if (isAuthPhoneSusscess) {
                request.setSmartPwd("");
                request.setCtsZcd(1);
                request.setAppcFidoRqSceId(fidoZCD);
                request.setAppcFidoZcd(StringDecoder.decode("", '\u00c3', '\u0005'));
                request.setAppcFidoSvTsId(keyId);
                request.setTrId(trid);
            } else {
                request.setCtsZcd(0);
                request.setSmartPwd(inputPassword);
            }
            request.setOctTranId(cardInfo.getCardNumber());
            if(cardInfo.getHolderName()!=null)request.setCardId(cardInfo.getHolderName());
            request.setPayAuthType(5);

            // one-time password and PIN are masked in the log
            L.e(TAG, StringDecoder.decode("", '\u007f', '\u0002') + "****");
            L.e(TAG, StringDecoder.decodeKeyed("", '\u0012', '5', '\u0003') + "****");
            L.e(TAG, StringDecoder.decode("", '=', '\u0001') + cardInfo.getCardNumber());
            L.e(TAG, StringDecoder.decode("", 'G', '\0') + cardInfo.getHolderName());

            new APICaller(context, false).sendRequest(request, true, new PayCardCallback2(this, callback));
        } catch(SCException e) {
            e.printStackTrace();
        }
    }

    public void fetchMrtInfo(
            final CardInfo cardInfo,
            final ResultCallback3<GetMrtInfoResponse> callback
    ) {
        L.e(TAG, StringDecoder.decodeKeyed("", 'Y', 'C', '\0'));

        try {
            GetMrtInfoRequest request = new GetMrtInfoRequest(context);
            APICaller apiCaller = new APICaller(context, false);
            String srCode = cardInfo.getSignature();
            String key = cardInfo.getSessionId();

            L.e("", StringDecoder.decode("", '*', '\u0005') + key);
            L.e("", StringDecoder.decode("", '\u00a6', '\u0004') + srCode);

            request.setPnsToken(preferenceData.getGCMToken());

            if(srCode != null && srCode.length() > 0) {
                request.setSrCode(cardInfo.getSignature());
            } else if(key != null && key.length() > 0) {
                request.setMsgKey(key);
            }

            apiCaller.sendRequest(request, true , new MrtInfoCallback(this, callback));
        } catch (SCException e) {
            e.printStackTrace();
        }
    }

    public void fetchNPCardDetail(
            final String cardId,
            final ResultCallback3<GetNPCardDetailResponse> callback
    ) {
        try {
            final GetNPCardDetailRequest request = new GetNPCardDetailRequest(context);
            request.setCardId(cardId);
            final APICaller apiCaller = new APICaller(context);
            apiCaller.sendRequest(request, false, new NpCardDetailCallback(this, apiCaller, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerTzotp(String tzotpSerial, final ResultCallback3<RegTzotpResponse> callback) {
        try {
            L.e(TAG, StringDecoder.decodeKeyed("", '@', '\u008a', '\u0001'));

            RegTzotpRequest request = new RegTzotpRequest(context);
            request.setTzotpSerial(tzotpSerial);
            request.setUserAgree(StringDecoder.decodeKeyed("", '\u001f', '\u00af', '\u0003'));
            request.setPnsToken(preferenceData.getGCMToken());

            APICaller apiCaller = new APICaller(context, false);
            apiCaller.sendRequest(request, true, new TzotpRegisterCallback(this, callback));
        } catch (SCException e) {
            e.printStackTrace();
        }

    }

    public void fetchTzotpPinForPayment(final CardInfo cardInfo, final ResultCallback3<GetTzotpPinResponse> callback) {
        try {
            L.e(TAG, StringDecoder.decode("", '\u001f', '\u0001'));

            String srcode = cardInfo.getSignature();
            String remark = cardInfo.getRemark();
            String tranId = cardInfo.getCardNumber();

            L.e(StringDecoder.decode("", '\u00ad', '\u0004') + srcode);
            L.e(StringDecoder.decode("", 'S', '\u0003') + remark);
            L.e(StringDecoder.decodeKeyed("", '\u000e', ',', '\0') + tranId);

            GetTzotpPinRequest request = new GetTzotpPinRequest(context);
            request.setType(StringDecoder.decodeKeyed("", '\u0090', 'I', '\u0002'));

            if (StringDecoder.decodeKeyed("", 'e', '\u00e2', '\u0003').equals(remark) || StringDecoder.decodeKeyed("", '/', '\u00f7', '\u0001').equals(remark)) {
                request.setSrCode(srcode);
            } else if (StringDecoder.decode("", '3', '\0').equals(remark) || StringDecoder.decode("", '\u00ad', '\u0001').equals(remark)) {
                request.setOctTranId(tranId);
            }

            new APICaller(context, false).sendRequest(request, true, new TzotpPinCallback2(this, callback));
        } catch (SCException e) {
            e.printStackTrace();
        }
    }


    // 택시패이 결제 정보를 요청
    public void fetchTaxiPayInfo(String info, final ResultCallback3<TaxiPayInfoResponse> callback) {
        try {
            TaxiPayInfoRequest request = new TaxiPayInfoRequest(context);
            request.setTaxiData(info);

            new APICaller(context).sendRequest(request, false, new TaxiPayInfoCallback(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onCallback(null);
        }
    }


    public void mrtCtsTzotp(
            final CardInfo cardInfo,
            final String inputPassword,
            final boolean isAuthPhoneSusscess,
            final String keyId,
            final String trid,
            final String fidoZCD,
            final ResultCallback3<MrtCtsTzotpResponse> callback

    ) {
        L.e(TAG, StringDecoder.decodeKeyed("", '\u007f', '\u0084', '\u0002'));

        try {

            MrtCtsTzotpRequest request = new MrtCtsTzotpRequest(context);

            request.setTzotp(cardInfo.getPassword());
            request.setOctTranId(cardInfo.getCardNumber());

            if (isAuthPhoneSusscess) {
                request.setSmartPwd("");
                request.setCtsZcd(1);
                request.setAppcFidoRqSceId(fidoZCD);
                request.setAppcFidoZcd(StringDecoder.decodeKeyed("", '\u0011', '\u0096', '\u0003'));
                request.setAppcFidoSvTsId(keyId);
                request.setTrId(trid);
            } else {
                request.setCtsZcd(0);
                request.setSmartPwd(inputPassword);
            }


            new APICaller(context, false).sendRequest(request, true, new MrtTzotpCallback(this, callback));
        } catch (SCException e) {
            e.printStackTrace();
        }

    }


    //팬클럽 정보 얻기
    public void fetchFanClub(String type, final ResultCallback3<FanClubResponse> callback) {
        try {
            Appcard_APIRequest.applyEnvironment(APIRequest.APIEnvironment.SCLUB_PROD);

            final FanClubRequest request = new FanClubRequest(context);
            request.setEncClnn(SHSmartPay.encClnn);
            request.setType(type);
            request.setDevicetype(StringDecoder.decode("", '\u009a', '\u0005'));

            final APICaller apiCaller = new APICaller(context);
            apiCaller.sendRequest(request, true, true, new FanClubCallback(this, apiCaller, callback));
        } catch (Exception e) {
            useProdEnvironment();
            SHSmartPay.isFanClubFirst = true;
            SHSmartPay.isMyPageFirst = true;
            e.printStackTrace();
        }
    }

    // 일반 카드 등록 요청
    public void addConvCard(final int cardID, final String cardPWD, final String cvcCode, final ResultCallback3<APIResponse> callback) {
        try {
            AddConvCardRequest request = new AddConvCardRequest(context);

            request.setCardID(cardID);
            request.setCardPWD(cardPWD);
            request.setCvcCode(cvcCode);

            final APICaller apiCaller = new APICaller(context);
            apiCaller.sendRequest(request, true, new CardListCallback5(this, apiCaller, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchTzotpReceipt(String tzotpSuid, final ResultCallback3<GetTzotpReceiptResponse> callback) {
        L.e(TAG, StringDecoder.decodeKeyed("", '\u00ee', '\u0002', '\u0003'));

        try {
            GetTzotpReceiptRequest request = new GetTzotpReceiptRequest(context);
            request.setTzotpSuid(tzotpSuid);

            new APICaller(context, false).sendRequest(request, true, new TzotpReceiptCallback(this, callback));
        } catch (SCException e) {
            e.printStackTrace();
        }
    }

    public void payCardWithTouchOnCardAuth2(String cardPWD, String cvcCode, String encCardInfo, String trandId, CardInfo cardInfo, final ResultCallback3<PayCardWithTouchOnCardAuth2Response> callback) {
        L.e(TAG, StringDecoder.decode("", '#', '\u0001'));

        try {
            PayCardWithTouchOnCardAuth2Request request = new PayCardWithTouchOnCardAuth2Request(context);

            request.setCardPWD(cardPWD);
            request.setCvcCode(cvcCode);
            request.setEncCardInfo(encCardInfo);
            request.setOctTranId(cardInfo.getCardNumber());
            request.setTrandId(trandId);
            request.setCardId(cardInfo.getHolderName());
            request.setPayAuthType(4);

            new APICaller(context, false).sendRequest(request, false, new PayCardAuthCallback(this, callback));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchEncryptKey(final ResultCallback3<GetEncryptKeyResponse> callback) {
        try {
            GetEncryptKeyRequest request = new GetEncryptKeyRequest(context);

            new APICaller(context).sendRequest(request, true, new EncryptKeyCallback(this, callback));
        } catch(SCException e) {
            e.printStackTrace();
        }
    }

    public void fetchUfcPayInfo(int cardIdx, final ResultCallback3<GetUfcPayInfoResponse> callback) {
        try {
            GetUfcPayInfoRequest request = new GetUfcPayInfoRequest(context);

            request.setTranID(cardIdx);

            new APICaller(context).sendRequest(request, true, new UfcPayInfoCallback(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerTouchon(final ResultCallback3<RegTouchonResponse> callback) {
        L.e(TAG, StringDecoder.decode("", 'T', '\u0004'));

        try {
            RegTouchonRequest request = new RegTouchonRequest(context);

            request.setUserAgree(StringDecoder.decode("", '\b', '\u0002'));
            request.setPnsToken(preferenceData.getGCMToken());
            new APICaller(context, false).sendRequest(request, true, new RegTouchonCallback(this, callback));
        } catch (SCException e) {
            e.printStackTrace();
        }
    }

    public void fetchMrtAgree(final ResultCallback3<GetMrtAgreeResponse> callback) {
        L.e(TAG, StringDecoder.decode("", '2', '\0'));

        try {
            GetMrtAgreeRequest request = new GetMrtAgreeRequest(context);

            new APICaller(context).sendRequest(request, true, new MrtAgreeCallback(this, callback));
        } catch (SCException e) {
            e.printStackTrace();
        }
    }

    public void fetchNPCardDetailCVC(
            final String cardId,
            final String pwd,
            final ResultCallback3<GetNPCardDetailCVCResponse> callback
    ) {
        try {
            final GetNPCardDetailCVCRequest request = new GetNPCardDetailCVCRequest(context);
            request.setCardId(cardId);
            request.setCardPWD(pwd);

            final APICaller apiCaller = new APICaller(context);
            apiCaller.sendRequest(request, false, new NpCardDetailCvcCallback(this, apiCaller, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void mrtCtsTouchon(String cardPWD, String cvcCode, String encCardInfo, String octTranId, String trandId, final ResultCallback3<MrtCtsTouchonResponse> callback) {
        L.e(TAG, StringDecoder.decodeKeyed("", '\u00b1', '1', '\0'));

        try {
            MrtCtsTouchonRequest request = new MrtCtsTouchonRequest(context);

            request.setCardPWD(cardPWD);
            request.setCvcCode(cvcCode);
            request.setEncCardInfo(encCardInfo);
            request.setOctTranId(octTranId);
            request.setTrandId(trandId);

            new APICaller(context, false).sendRequest(request, true, new MrtTouchonCallback(this, callback));

        } catch (SCException e) {
            e.printStackTrace();
        }
    }

    // 대표 카드로 변경, 해제 요청
    public void editMainCard(Card card, final ResultCallback3<APIResponse> callback) {
        try {
            EditMainCardRequest request = new EditMainCardRequest(context);

            request.setCardID("" + card.getCardID());

            new APICaller(context).sendRequest(request, false, new ApiResponseCallback(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
