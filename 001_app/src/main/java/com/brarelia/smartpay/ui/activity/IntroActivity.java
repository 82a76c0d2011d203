/*
 * Shows the watch intro screen with a progress indicator while it connects to the Wearable data
 * layer through a GoogleApiClient and waits for the phone to answer. Once connected it sends an
 * init message with an empty payload through sendMessageToMain and starts a timeout. A broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, then handles one of three
 * actions: exit, open the PIN keypad, or a failure carrying an error code that handleError maps to
 * a popup. Every received action and a connection failure stop the timeout first, and onStop stops
 * it as well.
 */
package com.brarelia.smartpay.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.common.L;
import com.brarelia.smartpay.util.Rsa;

import java.security.KeyPair;

/**
 * @Class Name : IntroActivity.java
 * @Description : Wearable의 관계를 연결시키는 부분
 */
public class IntroActivity extends BaseActivity implements  GoogleApiClient.ConnectionCallbacks,
                                                            GoogleApiClient.OnConnectionFailedListener
{
    private static final String TAG = IntroActivity.class.getSimpleName();

    /**
     * Assigned only inside the stub's inflation callback, so it stays null until the round or
     * square layout has been inflated.
     */
    private ViewGroup mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wear_activity_intro);
        addActivity(this);

        // WatchViewStub inflates its inner layout asynchronously, so views inside it can only be
        // looked up in this listener and not right after setContentView.
        final WatchViewStub stub = (WatchViewStub) findViewById(R.id.watch_view_stub);
        stub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener()
        {
            @Override
            public void onLayoutInflated(WatchViewStub stub)
            {
                L.e(TAG, "Wearable >>> onLayoutInflated");

                mProgressBar = (ViewGroup)stub.findViewById(R.id.intro_progressbar_id);
                mProgressBar.setVisibility(View.VISIBLE);
            }
        });

        // Create GoogleApiClient instance
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Wearable.API)
                .build();
        L.e(TAG, "Wearable >>> connecting");
        // connect() returns at once; the outcome arrives later in onConnected or
        // onConnectionFailed. The client stays connected across stop and start and is only
        // disconnected in onDestroy.
        mGoogleApiClient.connect();

        // Registered once per onCreate so the phone's replies to the init message, which may come
        // any time after onConnected, are delivered; onDestroy's unregisterReceiver pairs with
        // this single registration.
        addReceiver();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        // Stops the timeout started in onConnected once the activity is no longer visible.
        stopTimeout();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        L.e(TAG, "Wearable >>> disconnecting");
        mGoogleApiClient.disconnect();

        unregisterReceiver(receiver);
    }

    @Override
    public void onConnected(Bundle bundle)
    {
        L.e(TAG, "Wearable >>> onConnected");
        // The path alone signals the init request, hence the empty payload; the timeout is started
        // only after the send call, so it covers the wait for the phone's reply.
        sendMessageToMain("/com/brarelia/smartpay/init", new byte[0]);
        startTimeout();
    }

    @Override
    public void onConnectionSuspended(int i)
    {
        // A suspension is only logged: the timeout started in onConnected keeps running.
        L.e(TAG, "Wearable >>> onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        L.e(TAG, "Wearable >>> onConnectionFailed : " + connectionResult);
        // The popup is shown first, then the timeout is stopped so no timeout handling follows,
        // and the activity finishes with a delay.
        showSimplePopupExit(IntroActivity.this, getString(R.string.bt_pairing_error_str));

        stopTimeout();
        finishDelayed();
    }

    private void addReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brarelia.smartpay.action.EXIT");
        filter.addAction("com.brarelia.smartpay.action.INPUT_PIN");
        filter.addAction("com.brarelia.smartpay.action.FAIL");

        // Context.RECEIVER_NOT_EXPORTED exists from API 33 (TIRAMISU) and marks the receiver as
        // not reachable by other apps; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        else
        {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * A field initialised at construction, so the instance already exists when onCreate calls
     * addReceiver and is the same object that onDestroy unregisters.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String intentAction = intent.getAction();
            L.e(TAG, "Wearable >>> onReceive : " + intentAction);

            // timer stop
            stopTimeout();

            // Each action is compared by exact string equality; an action not listed here only
            // stops the timeout.
            if ("com.brarelia.smartpay.action.EXIT".equals(intentAction))
            {
                finish();
            }
            else if ("com.brarelia.smartpay.action.INPUT_PIN".equals(intentAction))
            {
                // FLAG_ACTIVITY_NEW_TASK is set because the intent is started from the receiver
                // callback; the intro screen is then finished with a delay rather than at once.
                Intent intentKeypad = new Intent(IntroActivity.this, CircularKeypadActivity.class);
                intentKeypad.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentKeypad);

                finishDelayed();
            }
            else if ("com.brarelia.smartpay.action.FAIL".equals(intentAction))
            {
                // A FAIL broadcast without this extra does nothing more: the timeout is already
                // stopped, so the screen stays as it is.
                byte[] errData = intent.getByteArrayExtra("init_error_string");
                if (errData != null)
                {
                    handleError(errData);
                }
            }
        }
    };

    private void generateKeyPair()
    {
        L.e(TAG, "Wearable >>> generateKeyPair");

        KeyPair keyPair = Rsa.generateKeyPair();
        String publicKey = Rsa.getBase64StringFromKey(keyPair.getPublic());
        String privateKey = Rsa.getBase64StringFromKey(keyPair.getPrivate());

        L.e(TAG, "Wearable >>> public key : " + publicKey);
        L.e(TAG, "Wearable >>> privateKey key : " + privateKey);
    }

    /*
     * 모바일에서 받은 오류 코드에 따라 팝업을 띄운다.
     */
    private void handleError(byte[] data)
    {
        // Decoded with the platform default charset. Each code below must match exactly, so any
        // extra byte or whitespace sends the message to the final else branch.
        String message = new String(data);
        L.e(TAG, "Wearable >>> handleError > message " + message);

        if ("ERROR_CODE_0000".equals(message)) // 루팅 탐지
        {
            showSimplePopupExit(IntroActivity.this, getString(R.string.dialog_check_rooting_failed_msg3));
        }
        else if ("ERROR_CODE_0001".equals(message)) // 루팅 탐지
        {
            showSimplePopupExit(IntroActivity.this, getString(R.string.dialog_check_rooting_failed_msg1));
        }
        else if ("ERROR_CODE_0002".equals(message)) // 루팅 탐지
        {
            showSimplePopupExit(IntroActivity.this, getString(R.string.dialog_check_rooting_failed_msg2));
        }
        else if ("ERROR_CODE_0003".equals(message)) // OS 버전 체크
        {
            showSimplePopupExit(IntroActivity.this, getString(R.string.dialog_check_os_version_msg));
        }
        else if ("ERROR_CODE_0004".equals(message)) // 네트워크 오류
        {
            showSimplePopupExit(IntroActivity.this, getString(R.string.dialog_common_network_error_message2));
        }
        else if ("ERROR_CODE_0005".equals(message)) // 기기 보안정보 저장 실패
        {
            showSimplePopupExit(IntroActivity.this, getString(R.string.dialog_fail_to_save_security_data));
        }
        else if ("ERROR_CODE_0006".equals(message)) // 필수 업데이트
        {
            showSimplePopupExit(IntroActivity.this, getString(R.string.dialog_check_update_mandatory_message));
        }
        else if ("ERROR_CODE_0007".equals(message)) // 앱 시작에 필요한 정보 가져오기 실패
        {
            showSimplePopupExit(IntroActivity.this, getString(R.string.dialog_fail_to_get_info_for_starting_app));
        }
        else if ("ERROR_CODE_0008".equals(message)) // integrity check 실패
        {
            showSimplePopupExit(IntroActivity.this, getString(R.string.dialog_check_integrity_message2));
        }
        else if ("ERROR_CODE_0009".equals(message)) // 서비스 미가입
        {
            // The third argument is a detail type; "need_to_join" and "change_password" are the
            // values MoveDetailActivity checks to pick its image and text.
            showDetailPopup(IntroActivity.this, getString(R.string.dialog_need_to_join_service), "need_to_join");
        }
        else if ("ERROR_CODE_0010".equals(message)) // 등록된 카드 없음
        {
            showSimplePopupExit(IntroActivity.this, getString(R.string.dialog_msg_no_resister_card));
        }
        else if ("ERROR_CODE_0011".equals(message)) // 통신 오류
        {
            showSimplePopupExit(IntroActivity.this, getString(R.string.dialog_common_network_error_message));
        }
        else if ("ERROR_CODE_0012".equals(message)) // integrity check 실패
        {
            showSimplePopupExit(IntroActivity.this, getString(R.string.dialog_check_integrity_message3));
        }
        else if ("ERROR_CODE_0013".equals(message)) // integrity check 실패
        {
            showSimplePopupExit(IntroActivity.this, getString(R.string.dialog_check_integrity_message4));
        }
        else if ("ERROR_CODE_0014".equals(message)) // 결제비밀번호 오류
        {
            showDetailPopup(IntroActivity.this, getString(R.string.dialog_err_payment_pwd), "change_password");
        }
        else if ("ERROR_CODE_0015".equals(message))
        {
            // Uses the detail type "exit", which MoveDetailActivity does not single out.
            showDetailPopup(IntroActivity.this, getString(R.string.paypwd_noti_001), "exit");
        }
        else if ("ERROR_CODE_0016".equals(message)) // 카드 정보 오류
        {
            showSimplePopupExit(IntroActivity.this, getString(R.string.dialog_invalid_card));
        }
        else if ("ERROR_CODE_0017".equals(message)) // 3G/4G 네트워크
        {
            showSimplePopupExit(IntroActivity.this, getString(R.string.dialog_msg_3g_4g_001));
        }
        else if ("ERROR_CODE_0018".equals(message)) // 카드 리스트 조회 실패
        {
            showSimplePopupExit(IntroActivity.this, getString(R.string.dialog_fail_to_get_card_list));
        }
        else if ("ERROR_CODE_0020".equals(message)) // 3G/4G 네트워크
        {
            showSimplePopupExit(IntroActivity.this, getString(R.string.dialog_msg_3g_4g_001_intro));
        }
        else if (message.contains("ERROR_CODE_0100")) // 결제비밀번호 만료 예정
        {
            // 남은 일수는 '|' 뒤에 온다
			String arrMsg[] = message.split("[|]");
			// Checked with contains after all exact codes because this code carries a suffix. The
			// split pattern is a character class since a bare | is regex alternation. For
			// "ERROR_CODE_0100|7" it gives ["ERROR_CODE_0100", "7"], so "7" is formatted into
			// paypwd_noti_002. The message must contain '|' followed by text for index 1 to exist.
			String remainDate = arrMsg[1];
            showPasswordExpirePopup(IntroActivity.this, String.format(getString(R.string.paypwd_noti_002), remainDate));
        }
        else // 기타 오류
        {
            // Any code not matched above, such as ERROR_CODE_0019, gets the same message as
            // ERROR_CODE_0004.
            showSimplePopupExit(IntroActivity.this, getString(R.string.dialog_common_network_error_message2));
        }
    }
}
