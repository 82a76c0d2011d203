package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.renewal.dialog.PaymentPasswordForWidgetDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import kr.co.dorrivio.smartpay.apicaller.APICaller;
import stubs.server.CardServerStandIn;

/**
 * Another app (or a notification) hands the app a request through FromExternalAccessActivity.
 * Its onCreate first calls a method of its own by a hidden name, which can't be found here, so
 * the tests check that stop and then run the steps that onCreate hands on to, on a screen set up
 * the way onCreate sets it up after that call.
 */
@RunWith(RobolectricTestRunner.class)
public class FromExternalAccessActivityTest {

    @After
    public void tearDown() {
        SHSmartPay.redirectActivity = null;
        CardServerStandIn.stop();
    }

    private static FromExternalAccessActivity screen(ActivityController<FromExternalAccessActivity> controller) throws Exception {
        FromExternalAccessActivity activity = controller.get();
        // what onCreate sets after its hidden-name calls
        set(activity, "app", RuntimeEnvironment.getApplication());
        activity.activityContext = activity;
        APICaller caller = new APICaller(activity);
        caller.setProgressDialogEnabled(false);
        set(activity, "apiCaller", caller);
        return activity;
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field f = FromExternalAccessActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    private static void runLooperUntil(FromExternalAccessActivity activity) throws Exception {
        for (int i = 0; i < 1000 && !activity.isFinishing() && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void requestFromOutsideStopsAtTheHiddenCheckAndOtherwiseGoesToTheLauncher() throws Exception {
        Intent request = new Intent(RuntimeEnvironment.getApplication(), FromExternalAccessActivity.class);
        ActivityController<FromExternalAccessActivity> controller =
                Robolectric.buildActivity(FromExternalAccessActivity.class, request);
        try {
            controller.create();
            throw new AssertionError("onCreate went past its hidden-name call");
        } catch (Exception e) {
            assertTrue(e instanceof NoSuchMethodException);
        }

        // with the app in front and no payment password asked for, the request starts the app over
        FromExternalAccessActivity activity = screen(controller);
        activity.routeToNextScreen();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paymentPasswordRequestGetsTheAppInfoThenOpensThePasswordScreen() throws Exception {
        CardServerStandIn.start();
        SHSmartPay.redirectActivity = PaymentPasswordForWidgetDialog.class.getSimpleName();
        SHSmartPay.nPublicKey = null;
        FromExternalAccessActivity activity = screen(Robolectric.buildActivity(FromExternalAccessActivity.class));

        activity.sendHandlerMessage(60); // the security engine is ready: ask the server for the app's info
        runLooperUntil(activity);

        assertNotNull(SHSmartPay.nPublicKey);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentPasswordForWidgetDialog.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rootingResultsAndANetworkFailureShowTheirMessageAndCloseTheScreen() throws Exception {
        int[] codes = {0, 1, 2};
        int[] messages = {R.string.dialog_check_rooting_failed_msg1, R.string.dialog_check_rooting_failed_msg1,
                R.string.dialog_check_rooting_failed_msg2};
        for (int i = 0; i < codes.length; i++) {
            FromExternalAccessActivity activity = screen(Robolectric.buildActivity(FromExternalAccessActivity.class));
            activity.dialogRootingCondition(codes[i]);
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(messages[i]) + codes[i], shadowOf(dialog).getMessage().toString());
            assertFalse(activity.isFinishing());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        }

        // no server to answer the app-info request: the network error closes the screen
        ShadowDialog.reset();
        FromExternalAccessActivity activity = screen(Robolectric.buildActivity(FromExternalAccessActivity.class));
        activity.requestAppInfo();
        runLooperUntil(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_common_network_error_message2), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
