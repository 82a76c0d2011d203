package com.brarelia.smartpay.wearable;

import android.content.Intent;

import com.brarelia.appcard.exceptions.SCException;
import com.brarelia.smartpay.activity.IntroActivity;
import com.brarelia.smartpay.common.Constants;
import com.brarelia.smartpay.common.L;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import org.json.JSONObject;

import java.security.PublicKey;
import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.security.KeyPair;
import java.security.interfaces.RSAPrivateKey;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

import app.payment.MessageSendTask;
import app.payment.RsaKeyManager;
import app.payment.WearablePaymentCallback;
import kr.co.dorrivio.smartpay.api.request.appcard.GetOtcWatchRequest;
import kr.co.dorrivio.smartpay.api.response.GetOtcSpayResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

import com.brarelia.smartpay.util.Rsa;

/**
 * The phone's side of the watch app (Android Wear): answers the watch's requests from the phone
 * app's data and the card company's server.
 * - init: the private key of a new key pair (with which the watch opens the payment code) and the
 *   server's public key (with which the watch encrypts each PIN key), or an error code.
 * - payment_password: the six encrypted PIN keys go to the server; its payment code goes back
 *   encrypted (WearablePaymentCallback).
 * - go_to_main: opens the phone app.
 */
public class SHSmartPayWearableListenerService extends WearableListenerService {

    public static final String TAG = SHSmartPayWearableListenerService.class.getSimpleName();

    private static GetOtcSpayResponse mOtcResponse;

    private GoogleApiClient mGoogleApiClient;

    /** one sender, so the messages reach the watch in the order they were sent */
    private final ExecutorService mSender = Executors.newSingleThreadExecutor();

    private KeyPair mBtKeyPair;

    public static GoogleApiClient getGoogleApiClient(SHSmartPayWearableListenerService service) {
        return service.mGoogleApiClient;
    }

    public static String getTag() {
        return TAG;
    }

    public static GetOtcSpayResponse getOtcResponse() {
        return mOtcResponse;
    }

    public static GetOtcSpayResponse setOtcResponse(GetOtcSpayResponse response) {
        mOtcResponse = response;
        return response;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        L.e(TAG, "Wearable >>> onCreate");
        mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onDestroy() {
        mSender.shutdown();
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);
        String path = messageEvent.getPath();
        L.e(TAG, "Wearable >>> onMessageReceived > Path : " + path);

        if (Constants.PATH_INIT.equals(path)) {
            initWearable();
        } else if (Constants.PATH_PAYMENT_PASSWORD.equals(path)) {
            requestOneTimeCode(messageEvent.getData());
        } else if (Constants.PATH_GO_TO_MAIN.equals(path)) {
            Intent intent = new Intent(this, IntroActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (Constants.PATH_ACTION_LOGGING.equals(path)) {
            L.e(TAG, "Wearable >>> action : " + new String(messageEvent.getData()));
        }
    }

    private void initWearable() {
        // the card server's key, as its app info handed it out (RsaKeyManager keeps its modulus and exponent)
        PublicKey serverKey = Rsa.getPublicKey(RsaKeyManager.getPublicModulusHex(), RsaKeyManager.getPublicExponentHex());
        if (serverKey == null) {
            sendMessageToWearable(Constants.PATH_INIT_FAIL, Constants.ERROR_CODE_0007.getBytes());
            return;
        }
        mBtKeyPair = Rsa.generateKeyPair();
        RSAPrivateKey privateKey = (RSAPrivateKey) mBtKeyPair.getPrivate();
        try {
            JSONObject key = new JSONObject();
            key.put(Constants.PRIVATEKEY_MOD_KEY, privateKey.getModulus().toString(16));
            key.put(Constants.PRIVATEKEY_EXP_KEY, privateKey.getPrivateExponent().toString(16));
            sendMessageToWearable(Constants.PATH_PASS_PRIVATE_KEY, key.toString().getBytes());
        } catch (Exception e) {
            sendMessageToWearable(Constants.PATH_INIT_FAIL, Constants.ERROR_CODE_0005.getBytes());
            return;
        }
        sendMessageToWearable(Constants.PATH_INIT_SUCCESS, Rsa.getBase64StringFromKey(serverKey).getBytes());
    }

    @SuppressWarnings("unchecked")
    private void requestOneTimeCode(byte[] data) {
        try {
            List<String> payPwd;
            if (Constants.USE_RSA) {
                payPwd = (List<String>) new ObjectInputStream(new ByteArrayInputStream(data)).readObject();
            } else {
                payPwd = java.util.Arrays.asList(new String(data).split(""));
            }
            GetOtcWatchRequest request = new GetOtcWatchRequest(this);
            request.setPayPWD(payPwd);
            new APICaller(this, false).sendRequest(request, true, new WearablePaymentCallback(this));
        } catch (SCException e) {
            sendMessageToWearable(Constants.PATH_PAYMENT_PASSWORD_FAIL, Constants.ERROR_CODE_0005.getBytes());
        } catch (Exception e) {
            L.e(TAG, "Wearable >>> payment password : " + e);
            sendMessageToWearable(Constants.PATH_PAYMENT_PASSWORD_FAIL, Constants.ERROR_CODE_0004.getBytes());
        }
    }

    /** the payment code, its minutes of validity and the card's name, encrypted for the watch */
    public void goWearablePaymentOneTimeCode() {
        String param = mOtcResponse.getOtcNum() + "|" + mOtcResponse.getToExp() + "|" + mOtcResponse.getCardName();
        if (Constants.USE_RSA) {
            try {
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, mBtKeyPair.getPublic());
                StringBuilder hex = new StringBuilder();
                for (byte b : cipher.doFinal(param.getBytes("UTF-8"))) {
                    hex.append(String.format("%02x", b));
                }
                param = hex.toString();
            } catch (Exception e) {
                L.e(TAG, "Wearable >>> encrypt : " + e);
                sendMessageToWearable(Constants.PATH_PAYMENT_PASSWORD_FAIL, Constants.ERROR_CODE_0004.getBytes());
                return;
            }
        }
        sendMessageToWearable(Constants.PATH_PAYMENT_PASSWORD_SUCCESS, param.getBytes());
    }

    /** the payment password is locked: the watch sends the user to change it on the phone */
    public void errorProcess_7101() {
        sendMessageToWearable(Constants.PATH_PAYMENT_PASSWORD_FAIL, Constants.ERROR_CODE_0014.getBytes());
    }

    public void sendMessageToWearable(String path, byte[] data) {
        L.e(TAG, "Wearable >>> sendMessageToWearable : " + path);
        if (mSender.isShutdown()) {
            return;
        }
        mSender.execute(new MessageSendTask(this, path, data));
    }
}
