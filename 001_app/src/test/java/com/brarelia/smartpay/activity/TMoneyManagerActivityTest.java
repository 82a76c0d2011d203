package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.tmoney.TmoneyPrepaidGiftActivity;
import com.brarelia.smartpay.activity.tmoney.TmoneyTaxiPayActivity_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.brarelia.smartpay.renewal.dialog.CardPasswordDialog_;

import kr.co.dorrivio.smartpay.api.request.vbv.AddPayPwdRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

import stubs.server.CardServerStandIn;
import stubs.tmoney.TmoneyServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class TMoneyManagerActivityTest {

    private static TMoneyManagerActivity open() {
        // the screen names the telephony service with a hidden string, "" in this build
        shadowOf(RuntimeEnvironment.getApplication()).setSystemService("",
                RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE));
        // the payment result screen goes back to the T-money manager after a T-money gift
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TMoneyManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TMoneyManagerActivity screen = Robolectric.buildActivity(TMoneyManagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // (the fingerprint base screen looks for its authenticators on the way up)
        shadowOf(screen).clearNextStartedActivities();
        return screen;
    }

    @Test
    public void theManagerOpensTheTMoneyServicesOfAJoinedUser() {
        TMoneyManagerActivity screen = open();
        TextView title = screen.findViewById(R.id.ic_title_bar).findViewById(R.id.tv_title);
        assertEquals(screen.getString(R.string.activity_title_032), title.getText().toString());
        assertEquals(screen.getString(R.string.text_tmoney_content_all_1),
                ((TextView) screen.findViewById(R.id.tv_tmoney_content_1)).getText().toString());

        // not joined yet: the join notice instead of the gift screen
        SHSmartPay.mpd.setshRegisteredSmartPay(false);
        SHSmartPay.mpd.commit();
        screen.findViewById(R.id.tmoney_tv_charge).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.join_dialog_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // joined with a card: charge/gift and taxi pay open
        SHSmartPay.mpd.setshRegisteredSmartPay(true);
        SHSmartPay.mpd.setshRegisteredCardExist(true);
        SHSmartPay.mpd.commit();
        screen.findViewById(R.id.tmoney_tv_charge).performClick();
        assertEquals(TmoneyPrepaidGiftActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.tmoney_tv_taxi).performClick();
        assertEquals(TmoneyTaxiPayActivity_.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // deferred T-money without the carrier's T-money app: offers the app, the link opens the market
        screen.findViewById(R.id.tmoney_tv_deferred).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.tmoney_dialog_msg_01), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(screen.getString(R.string.tmoney_carrier_app_link), market.getDataString());
        assertTrue(!dialog.isShowing());
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
    }

    private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private static Dialog awaitNewDialog(final Dialog before) throws Exception {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(Dialog dialog) {
        return shadowOf((AlertDialog) dialog).getMessage().toString();
    }

    /**
     * Deferred T-money: the carrier's T-money service (its stand-in) tells the user's state; a joined
     * user gives the card password and the payment password is checked by the server before the
     * T-money service screen opens.
     */
    @Test
    public void deferredTMoneyChecksTheUsersStateAndThePaymentPassword() throws Exception {
        CardServerStandIn.start();
        final boolean[] set = {false};
        AddPayPwdRequest pwd = new AddPayPwdRequest(RuntimeEnvironment.getApplication());
        pwd.setSmartPwd("202020");
        new APICaller(RuntimeEnvironment.getApplication()).sendRequest(pwd, true, new APICaller.Callback() {
            public void onComplete(int code, String body) { set[0] = true; }
            public void onFailure(String message) { set[0] = true; }
        });
        await(() -> set[0]);
        // the carrier's T-money app (its package name is a hidden string, "" here) and its service
        PackageInfo carrierApp = new PackageInfo();
        carrierApp.packageName = "";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(carrierApp);
        ComponentName service = new ComponentName("stubs.tmoney", TmoneyServiceStandIn.class.getName());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForService(service, new IntentFilter(""));
        TmoneyServiceStandIn tmoney = new TmoneyServiceStandIn();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("").setComponent(service), service, tmoney);

        TMoneyManagerActivity screen = open();
        assertTrue(tmoney.hasCallback());
        assertTrue(screen.ready);
        // (the preferences are all read under hidden names, "" here: the join state is set once the screen is up)
        SHSmartPay.mpd.setshRegisteredSmartPay(true);
        SHSmartPay.mpd.commit();

        // the service knows nothing of the user: the user's state can't be read
        screen.findViewById(R.id.tmoney_tv_deferred).performClick();
        Dialog unknown = awaitNewDialog(null);
        assertEquals(screen.getString(R.string.tmoney_dialog_msg_title), message(unknown));

        // a joined user (each state field is read under a hidden name, "" here) gives the card password
        Bundle joined = new Bundle();
        joined.putString("", "");
        tmoney.setUserInfo(joined);
        Thread.sleep(500);
        screen.findViewById(R.id.tmoney_tv_deferred).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult card = shadowOf(screen).getNextStartedActivityForResult();
        Intent asked = card.intent;
        assertEquals(CardPasswordDialog_.class.getName(), asked.getComponent().getClassName());
        assertEquals(4500, card.requestCode);
        shadowOf(screen).clearNextStartedActivities();

        // a password that isn't six digits long is not sent
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("", "20202"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == unknown);

        // a wrong payment password: the server's refusal is shown
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("", "111111"));
        Dialog wrong = awaitNewDialog(unknown);
        assertEquals("wrong payment password", message(wrong));

        // the right one: the T-money service screen opens
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("", "202020"));
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(TMoneyServiceActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
