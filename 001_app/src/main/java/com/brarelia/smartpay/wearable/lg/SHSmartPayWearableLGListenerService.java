package com.brarelia.smartpay.wearable.lg;

import android.content.Intent;
import android.os.Bundle;

import com.brarelia.appcard.exceptions.SCException;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.IntroActivity;
import com.brarelia.smartpay.renewal.def.Constants;
import com.lge.watch.wman.PeerListenerServiceForWman;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.payment.AppInfoCallback3;
import app.payment.CardListCallback3;
import app.payment.RootCheckTask2;
import app.payment.SendMessageRunnable;
import app.payment.ServiceHandler2;
import app.payment.WearLgSendTask;
import app.payment.WearLoginCallback;
import kr.co.dorrivio.smartpay.api.request.appcard.GetListBrareLiaRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.GetPayPwdChkRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.ReqAppInfoRequest;
import kr.co.dorrivio.smartpay.api.response.ListBrareLiaResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.model.Card;

/**
 * The phone's side of the LG watch app: the watch's requests arrive from the LG watch library as
 * bundles ({@link #KEY_TYPE} and its values); each answer goes back to the watch with
 * sendMessageToLGWear (a message type and its text).
 * - init: the phone checks itself (rooting: RootCheckTask2), then the watch is told it may pay.
 * - login: the payment password that the user typed on the watch is checked by the card server
 *   (WearLoginCallback).
 * - card_list: the user's cards (CardListCallback3); their names go to the watch.
 * - go_to_main: opens the phone app.
 */
public class SHSmartPayWearableLGListenerService extends PeerListenerServiceForWman {

    public static final String TAG = SHSmartPayWearableLGListenerService.class.getSimpleName();
    public static final String logTag = TAG;

    public static final String KEY_TYPE = "type";
    public static final String KEY_PASSWORD = "password";

    public static final String TYPE_INIT = "init";
    public static final String TYPE_LOGIN = "login";
    public static final String TYPE_GO_TO_MAIN = "go_to_main";
    public static final String TYPE_CARD_LIST = "card_list";

    public static final String MSG_READY = "ready";
    public static final String MSG_ERROR = "error";

    /** set once the app's integrity has been checked with the card server */
    public boolean shouldCheckIntegrity;
    /** the card server's random key for this session */
    public String randomKey;
    /** the card server's address for the card's extra service */
    public String afourl;

    private final ServiceHandler2 handler = new ServiceHandler2(this);

    /** one sender, so the messages reach the watch in the order they were sent */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    public static String logTag() {
        return TAG;
    }

    @Override
    public void onDestroy() {
        sender.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onConnected() {
        L.e(TAG, "LG >>> connected");
    }

    @Override
    protected void onDisconnected() {
        L.e(TAG, "LG >>> disconnected");
    }

    @Override
    protected void onPropertyChange(boolean local, String property) {
        L.e(TAG, "LG >>> property " + property);
    }

    @Override
    protected void onReceiveMessage(Bundle data) {
        String type = data == null ? null : data.getString(KEY_TYPE);
        L.e(TAG, "LG >>> onReceiveMessage : " + type);
        if (TYPE_INIT.equals(type)) {
            scheduleCheck(this, 10);
        } else if (TYPE_LOGIN.equals(type)) {
            requestLogin(data.getString(KEY_PASSWORD), true);
        } else if (TYPE_CARD_LIST.equals(type)) {
            requestCardList();
        } else if (TYPE_GO_TO_MAIN.equals(type)) {
            Intent intent = new Intent(this, IntroActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            sendMessageToLGWear(MSG_ERROR, "unknown request: " + type);
        }
    }

    /** Hands a step to the service's handler (10 root check, 20 app check, 30/31 warnings, 60 done). */
    public static void scheduleCheck(SHSmartPayWearableLGListenerService service, int what) {
        service.handler.sendEmptyMessage(what);
    }

    /** The rooting check, off the main thread (RootCheckTask2); it goes on with refreshPaymentPass(20). */
    public void checkRoot() {
        new Thread(new RootCheckTask2(this)).start();
    }

    public void refreshPaymentPass(int what) {
        scheduleCheck(this, what);
    }

    /** The phone passed its root check: the app is checked with the card server (AppInfoCallback3). */
    public void checkAppInfo() {
        try {
            ReqAppInfoRequest request = new ReqAppInfoRequest(this);
            request.setVersionName(SHSmartPay.mVersionName);
            request.setMarketType(Constants.BINARY_MARKET_TYPE);
            new APICaller(this, false).sendRequest(request, true, new AppInfoCallback3(this));
        } catch (SCException e) {
            sendMessageToLGWear(MSG_ERROR, e.getMessage());
        }
    }

    /** The phone is rooted (or its check failed): the watch is told and can't pay. */
    public void dialogRootingCondition(int result) {
        L.e(TAG, "LG >>> rooting condition : " + result);
        scheduleCheck(this, 30);
    }

    public static void showRootWarning(SHSmartPayWearableLGListenerService service) {
        service.sendMessageToLGWear(MSG_ERROR, service.getString(R.string.dialog_check_rooting_failed_msg1));
    }

    public static void showAppInfoWarning(SHSmartPayWearableLGListenerService service) {
        service.sendMessageToLGWear(MSG_ERROR, service.getString(R.string.dialog_common_network_error_message));
    }

    /** The watch's session is done: the password was accepted. */
    public static void stopListening(SHSmartPayWearableLGListenerService service) {
        service.sendMessageToLGWear(TYPE_LOGIN, MSG_READY);
    }

    /** The payment password typed on the watch goes to the card server. */
    private void requestLogin(String password, boolean retry) {
        try {
            GetPayPwdChkRequest request = new GetPayPwdChkRequest(this);
            request.setSmartPwd(password);
            new APICaller(this, false).sendRequest(request, true, new WearLoginCallback(this, retry));
        } catch (SCException e) {
            sendMessageToLGWear(MSG_ERROR, e.getMessage());
        }
    }

    private void requestCardList() {
        try {
            new APICaller(this, false).sendRequest(new GetListBrareLiaRequest(this), true, new CardListCallback3(this));
        } catch (SCException e) {
            sendMessageToLGWear(MSG_ERROR, e.getMessage());
        }
    }

    /** The names of the user's cards go to the watch. */
    public void setCardList(ListBrareLiaResponse response) {
        List<Card> cards = response.getCardList();
        String[] names = new String[cards.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cards.get(i).getCardNick();
        }
        if (sender.isShutdown()) {
            return;
        }
        sender.execute(new WearLgSendTask(this, TYPE_CARD_LIST, names));
    }

    /** Logs a watch event (the action log of the app). */
    public void requestGetCardList2(String action, String param1, String param2) {
        SHSmartPay.ActionLogging(this, action);
    }

    public static void requestGetCardList2(SHSmartPayWearableLGListenerService service, String action, String param1, String param2) {
        service.requestGetCardList2(action, param1, param2);
    }

    /** A message type and its text go to the watch. */
    public void sendMessageToLGWear(String type, String message) {
        L.e(TAG, "LG >>> sendMessageToLGWear : " + type);
        if (sender.isShutdown()) {
            return;
        }
        sender.execute(new SendMessageRunnable(this, type, message));
    }
}
