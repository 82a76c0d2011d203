package com.brarelia.smartpay.wearable.tizen;

import android.content.Intent;

import com.brarelia.appcard.exceptions.SCException;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.util.Rsa;
import com.brarelia.smartpay.activity.IntroActivity;
import com.samsung.android.sdk.accessory.SAAgent;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.SASocket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.PublicKey;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.payment.RootCheckTask;
import app.payment.RsaKeyManager;
import app.payment.ServiceHandler;
import app.payment.TizenOtcCallback;
import app.payment.TizenResultCallback;
import kr.co.dorrivio.smartpay.api.request.appcard.GetPayPwdChkRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.GetOtcWatchRequest;
import kr.co.dorrivio.smartpay.api.response.GetOtcRsaSpayResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;

/**
 * The phone's side of the Tizen watch app: the watch's requests come over the accessory link as
 * JSON ({"type": ..., ...}) and each answer goes back the same way ({"type": ..., "result": 0 or
 * an error code, ...}).
 * - init: the phone checks itself (rooting), then answers with the card server's public key, with
 *   which the watch encrypts each PIN key.
 * - login: the payment password typed on the watch is checked by the card server
 *   (TizenResultCallback).
 * - payment: the six encrypted PIN keys go to the card server; its payment code (TizenOtcCallback)
 *   or its error goes back.
 * - go_to_main: opens the phone app.
 */
public class SHSmartPayTizenProviderService extends SAAgent {

    public static final String TAG = SHSmartPayTizenProviderService.class.getSimpleName();

    public static final int CHANNEL_ID = 104;

    public static final String TYPE_INIT = "init";
    public static final String TYPE_LOGIN = "login";
    public static final String TYPE_PAYMENT = "payment";
    public static final String TYPE_GO_TO_MAIN = "go_to_main";

    private static GetOtcRsaSpayResponse otcResponse;

    private final ServiceHandler handler = new ServiceHandler(this);

    private ProviderConnection connection;

    public SHSmartPayTizenProviderService() {
        super(TAG, ProviderConnection.class);
    }

    /** The provider's end of the link to the watch. */
    public class ProviderConnection extends SASocket {

        public ProviderConnection() {
            super(ProviderConnection.class.getName());
        }

        @Override
        public void onReceive(int channelId, byte[] data) {
            onWatchMessage(new String(data));
        }

        @Override
        public void onError(int channelId, String errorMessage, int errorCode) {
            L.e(TAG, "Tizen >>> error " + errorCode + " : " + errorMessage);
        }

        @Override
        protected void onServiceConnectionLost(int reason) {
            L.e(TAG, "Tizen >>> connection lost : " + reason);
            connection = null;
        }
    }

    @Override
    protected void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result) {
        if (result == CONNECTION_SUCCESS && socket != null) {
            connection = (ProviderConnection) socket;
        }
    }

    public static String getLogTag() {
        return TAG;
    }

    public static GetOtcRsaSpayResponse getOtcResponse() {
        return otcResponse;
    }

    public static void setOtcResponse(GetOtcRsaSpayResponse response) {
        otcResponse = response;
    }

    private void onWatchMessage(String text) {
        L.e(TAG, "Tizen >>> onReceive : " + text.length() + " chars");
        try {
            JSONObject message = new JSONObject(text);
            String type = message.optString("type");
            if (TYPE_INIT.equals(type)) {
                sendMessage(10);
            } else if (TYPE_LOGIN.equals(type)) {
                requestLogin(message.optString("password"));
            } else if (TYPE_PAYMENT.equals(type)) {
                requestOneTimeCode(message.getJSONArray("payPwd"));
            } else if (TYPE_GO_TO_MAIN.equals(type)) {
                Intent intent = new Intent(this, IntroActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                sendErrorMessageToProvider(3001, "unknown request: " + type);
            }
        } catch (JSONException e) {
            sendErrorMessageToProvider(3001, "bad request");
        }
    }

    /** Hands a step to the service's handler (10 root check, 20 the card server's key, 30/31 warnings, 60 password accepted). */
    public void sendMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    /** The rooting check, off the main thread (RootCheckTask); it goes on with step 20. */
    public void checkRoot() {
        new Thread(new RootCheckTask(this)).start();
    }

    /** The phone is rooted (or its check failed): the watch is told and can't pay. */
    public void dialogRootingCondition(int result) {
        sendMessage(30);
        L.e(TAG, "Tizen >>> rooting condition : " + result);
    }

    /** The phone passed its checks: the watch gets the card server's public key. */
    private void sendInitKey() {
        // the card server's key, as its app info handed it out (RsaKeyManager keeps its modulus and exponent)
        PublicKey serverKey = Rsa.getPublicKey(RsaKeyManager.getPublicModulusHex(), RsaKeyManager.getPublicExponentHex());
        if (serverKey == null) {
            sendMessage(31);
            return;
        }
        try {
            send(new JSONObject().put("type", TYPE_INIT).put("result", 0).put("pubKey", Rsa.getBase64StringFromKey(serverKey)));
        } catch (JSONException e) {
            sendErrorMessageToProvider(3002, e.getMessage());
        }
    }

    private void requestLogin(String password) {
        try {
            GetPayPwdChkRequest request = new GetPayPwdChkRequest(this);
            request.setSmartPwd(password);
            new APICaller(this, false).sendRequest(request, true, new TizenResultCallback(this));
        } catch (SCException e) {
            sendErrorMessageToProvider(3004, e.getMessage());
        }
    }

    private void requestOneTimeCode(JSONArray keys) {
        try {
            List<String> payPwd = new ArrayList<String>();
            for (int i = 0; i < keys.length(); i++) {
                payPwd.add(keys.getString(i));
            }
            GetOtcWatchRequest request = new GetOtcWatchRequest(this);
            request.setPayPWD(payPwd);
            new APICaller(this, false).sendRequest(request, true, new TizenOtcCallback(this));
        } catch (SCException e) {
            sendErrorMessageToProvider(3006, e.getMessage());
        } catch (JSONException e) {
            sendErrorMessageToProvider(3006, "bad request");
        }
    }

    /** The payment code, its minutes of validity and the user's name go to the watch. */
    public void goWearablePaymentOneTimeCode() {
        try {
            send(new JSONObject().put("type", TYPE_PAYMENT).put("result", 0)
                    .put("otcNum", otcResponse.getOtcNum())
                    .put("toExp", otcResponse.getToExp())
                    .put("userName", otcResponse.getAppUserName()));
        } catch (JSONException e) {
            sendErrorMessageToProvider(3006, e.getMessage());
        }
    }

    /** The payment password is locked: the watch sends the user to change it on the phone. */
    public void errorProcess_7101() {
        sendErrorMessageToProvider(7101, getString(R.string.dialog_err_payment_pwd));
    }

    /** An error code and its message go to the watch. */
    public void sendErrorMessageToProvider(int code, String message) {
        try {
            send(new JSONObject().put("type", "error").put("result", code).put("msg", message));
        } catch (JSONException e) {
            L.e(TAG, "Tizen >>> " + e);
        }
    }

    /** Logs a watch event (the action log of the app). */
    public static void sendWearableMessage(SHSmartPayTizenProviderService service, String action, String param1, String param2) {
        SHSmartPay.ActionLogging(service, action);
    }

    private void send(JSONObject message) {
        ProviderConnection c = connection;
        if (c == null) {
            L.e(TAG, "Tizen >>> no watch connected : " + message);
            return;
        }
        try {
            c.send(CHANNEL_ID, message.toString().getBytes());
        } catch (IOException e) {
            L.e(TAG, "Tizen >>> send : " + e);
        }
    }

    public static void sendInitKey(SHSmartPayTizenProviderService service) {
        service.sendInitKey();
    }

    public static void sendRootingError(SHSmartPayTizenProviderService service) {
        service.sendErrorMessageToProvider(3003, service.getString(R.string.dialog_check_rooting_failed_msg1));
    }

    public static void sendNetworkError(SHSmartPayTizenProviderService service) {
        service.sendErrorMessageToProvider(3002, service.getString(R.string.dialog_common_network_error_message));
    }

    /** The watch's password was accepted. */
    public static void sendLoginResult(SHSmartPayTizenProviderService service) {
        try {
            service.send(new JSONObject().put("type", TYPE_LOGIN).put("result", 0));
        } catch (JSONException e) {
            L.e(TAG, "Tizen >>> " + e);
        }
    }
}
