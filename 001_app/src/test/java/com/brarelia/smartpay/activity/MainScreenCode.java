package com.brarelia.smartpay.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.renewal.dialog.CardPasswordDialog_;
import com.melvivio.nfilter.KeypadInput;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import kr.co.dorrivio.smartpay.api.APIRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.AddConvCardRequest;
import kr.co.dorrivio.smartpay.api.request.vbv.AddPayPwdRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

/**
 * The main screen's code buttons as the user takes them: the card password typed on the card
 * password dialog's keypad, then the code of the user's card from the server stand-in (which must
 * be running). The server first holds card 7 and payment password 135790. Also the keypad's key
 * for the screens that take the payment password on the secure keypad.
 */
public final class MainScreenCode {

    public static final String PASSWORD = "135790";

    private MainScreenCode() {
    }

    public static void send(APIRequest request) throws Exception {
        final boolean[] done = {false};
        new APICaller(RuntimeEnvironment.getApplication()).sendRequest(request, true, new APICaller.Callback() {
            public void onComplete(int code, String body) { done[0] = true; }
            public void onFailure(String message) { done[0] = true; }
        });
        for (int i = 0; i < 1000 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The app's start: the launcher, until it opens the main screen with the app's keys (ReqAppInfo). */
    public static Intent launch() throws Exception {
        return awaitStarted(Robolectric.buildActivity(IntroActivity.class).setup().get());
    }

    /** The secure keypad's key from the server, as the app's start keeps it. */
    public static void keypadKey() throws Exception {
        launch();
    }

    /** The user's card and payment password at the server. */
    public static void userWithCard() throws Exception {
        AddConvCardRequest add = new AddConvCardRequest(RuntimeEnvironment.getApplication());
        add.setCardID(7);
        send(add);
        AddPayPwdRequest pwd = new AddPayPwdRequest(RuntimeEnvironment.getApplication());
        pwd.setSmartPwd(PASSWORD);
        send(pwd);
        SHSmartPay.nPublicKey = null;
    }

    /**
     * Clicks the main screen's button, types the password on the dialog that it opens and hands the
     * dialog's answer back: the main screen, which then asks the server for the code.
     */
    public static NewMainActivity_ typePassword(int button, String password) throws Exception {
        NewMainActivity_ main = Robolectric.buildActivity(NewMainActivity_.class).setup().get();
        main.findViewById(button).performClick();
        ShadowActivity.IntentForResult asked = null;
        for (int i = 0; i < 1000 && asked == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            asked = shadowOf(main).getNextStartedActivityForResult();
        }
        shadowOf(main).getNextStartedActivity(); // the same dialog, in the list of all started
        CardPasswordDialog_ dialog = Robolectric.buildActivity(CardPasswordDialog_.class, asked.intent).setup().get();
        // the dialog opens its keypad a moment after it is up
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        KeypadInput.type(dialog, password);
        dialog.findViewById(R.id.btnCardPassOk).performClick();
        shadowOf(main).receiveResult(asked.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        return main;
    }

    /** What the main screen starts once the server's code came (null if nothing within ten seconds). */
    public static Intent awaitStarted(Activity main) throws Exception {
        Intent started = null;
        for (int i = 0; i < 1000 && started == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(main).getNextStartedActivity();
        }
        return started == null ? null : new Intent(started).setClass(main, Class.forName(started.getComponent().getClassName()));
    }

    /** The right password on the button's dialog: the payment screen that the main screen opens with the code. */
    public static Intent open(int button) throws Exception {
        return awaitStarted(typePassword(button, PASSWORD));
    }
}
