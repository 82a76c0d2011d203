/*
 * Screen that sends the user on to the phone: it picks the button image and text from the
 * DETAIL_TYPE extra, and a tap on the sync image connects or reconnects a GoogleApiClient. On
 * connection, and also on suspension, it either launches the system open-on-phone confirmation or
 * plays a looping sync animation, then sends the detail type to every connected node on the
 * go_to_main path from a background thread. The animation is made one-shot after five repeats, on
 * connection failure, or when no node is connected. onStop disconnects the client.
 */
package com.brarelia.smartpay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.activity.ConfirmationActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.common.L;
import com.brarelia.smartpay.util.SHAnimationDrawable;

/**
 * @Class Name : MoveDetailActivity.java
 * @Description : 폰으로 이동하는 화면
 */
@Deprecated
public class MoveDetailActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    private static final String TAG = MoveDetailActivity.class.getSimpleName();

    private Button mBtnMove = null; // 버튼
    private ImageView mIvSync = null; // 싱크 이미지
    /**
     * Taken from the launching intent; it must not be null, since onConnected and
     * onConnectionSuspended call getBytes on it.
     */
    private String mCurType = null; // 현재 타입

    /**
     * Stays null until a connection with a type other than change_password or need_to_join starts
     * the animation, which is why onConnectionFailed and the sender thread check it before use.
     */
    private SHAnimationDrawable animationDrawable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movedetail_fragment);

        mIvSync = ((ImageView) findViewById(R.id.movedetail_iv_sync));
        mIvSync.setOnClickListener(onClickSync);

        mBtnMove = ((Button) findViewById(R.id.movedetail_btn_move));
        mCurType = getIntent().getStringExtra("DETAIL_TYPE");
        L.e(TAG, "Wearable >>> Type : " + mCurType);

        // Only built here; the connection is started when the user taps the sync image.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Wearable.API).build();

        // These defaults apply to any other type, including a missing extra.
        int imageId = R.mipmap.img_tophone;
        String imageTxt = getString(R.string.move_detail_view_str);

        if ("change_password".equals(mCurType))
        {
            // 비밀번호 변경
            imageId = R.mipmap.img_secretnum;
            imageTxt = getString(R.string.move_detail_payment_password_str);
        }
        else if ("need_to_join".equals(mCurType))
        {
            // 서비스 미가입
            imageId = R.mipmap.img_appcard;
            imageTxt = getString(R.string.move_detail_need_to_join);
        }

        // The image is placed in the top slot (start, top, end, bottom), so it appears above the
        // button text.
        mBtnMove.setCompoundDrawablesRelativeWithIntrinsicBounds(0, imageId, 0, 0);
        mBtnMove.setText(imageTxt);
    }

    /**
     * 싱크 애니메이션 넣기
     */
    private void startSyncAnimation()
    {
        // These two types show the system open-on-phone confirmation instead of the looping sync
        // animation, so animationDrawable stays null for them.
        if ("change_password".equals(mCurType)
                || "need_to_join".equals(mCurType))
        {
            // 비밀번호 변경, 계정 없으면 애니메이션 실행 없다
            Intent intent = new Intent(this, ConfirmationActivity.class);
            intent.putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, ConfirmationActivity.OPEN_ON_PHONE_ANIMATION);
            startActivity(intent);
        }
        else
        {
            animationDrawable = new SHAnimationDrawable(this, R.drawable.anim_sync);
            animationDrawable.setmAnimationListener(syncAnim);

            mIvSync.setImageDrawable(animationDrawable);
            // A new drawable is created on each call, so this check only guards that fresh
            // instance against a second start.
            if (!animationDrawable.isRunning())
            {
                animationDrawable.start();
            }
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();

        L.e(TAG, "Wearable >>> disconnect");
        mGoogleApiClient.disconnect();
    }

    private View.OnClickListener onClickSync = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            L.e(TAG, "Wearable >>> connect isConnected ..... " + mGoogleApiClient.isConnected() + ", " + mGoogleApiClient.isConnecting());
            // Connects when idle; otherwise reconnect() drops and re-establishes the connection,
            // so a tap while connected runs onConnected again and resends the message.
            if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting())
            {
                mGoogleApiClient.connect();
            }
            else
            {
                mGoogleApiClient.reconnect();
            }
        }
    };

    @Override
    public void onConnected(Bundle bundle)
    {
        L.e(TAG, "Wearable >>> onConnected : ");

        startSyncAnimation();
        // The detail type is the payload, encoded with the default charset.
        sendMessageToPhone("/com/brarelia/smartpay/go_to_main", mCurType.getBytes());
    }

    @Override
    public void onConnectionSuspended(int cause)
    {
        L.e(TAG, "Wearable >>> onConnectionSuspended -- ");

        startSyncAnimation();
        // A suspension is handled like a connection: the animation is started and the message is
        // sent again.
        sendMessageToPhone("/com/brarelia/smartpay/go_to_main", mCurType.getBytes());
    }

    @Override
    public void onConnectionFailed(ConnectionResult result)
    {
        L.e(TAG, "Wearable >>> onConnectionFailed : " + mCurType + ", " + result.toString());

        showSimplePopup(this, getString(R.string.bt_pairing_error_str));
        // 애니메이션이 시작되지 않았을 수 있다
        if (animationDrawable != null)
        {
            // Switches the looping drawable to one-shot, the same step onRepeat takes at the fifth
            // repeat.
            animationDrawable.setOneShot(true);
        }
    }

    private SHAnimationDrawable.AnimationListener syncAnim = new SHAnimationDrawable.AnimationListener()
    {

        @Override
        public void onStart()
        {

        }

        @Override
        public void onRepeat(SHAnimationDrawable animation, int count)
        {
            L.e("wearable >>>> loop :" + count);
            // Exactly at the fifth repeat the loop is switched to one-shot, so the animation ends
            // after its current run and onEnd clears the image.
            if (count == 5)
            { // 싱크 애니메이션 실패
                animationDrawable.setOneShot(true);
            }
        }

        @Override
        public void onEnd()
        {
            // Clears the image so the sync icon's drawable is removed once the animation has
            // finished.
            mIvSync.setImageDrawable(null);
        }
    };

    /**
     * 연결된 모든 노드에 메시지를 보낸다.
     */
    public void sendMessageToPhone(final String messagePath, final byte[] msg)
    {
        L.e(TAG, "Wearable >>> sendMessageToPhone : " + messagePath);

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // await() blocks until the node list is returned, which is why this runs on a new
                // thread instead of the UI thread.
                NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi
                        .getConnectedNodes(mGoogleApiClient).await();

                // No connected node means the watch is not paired with a phone: the animation is
                // cut short and the pairing-error popup is shown.
                if (nodes.getNodes().size() <= 0)
                {
                    // 연결된 단말이 없음
                    L.e(TAG, "Wearable >> 연결된 노드 없음");
                    // 폰과 페어링 되어 있지 않음
                    if (animationDrawable != null)
                    {
                        animationDrawable.setOneShot(true);
                    }

                    showSimplePopup(MoveDetailActivity.this,
                            getString(R.string.bt_pairing_error_str));
                }
                else
                {
                    // The same path and payload go to each connected node; send results are only
                    // logged and do not change the screen.
                    for (Node node : nodes.getNodes())
                    {
                        Wearable.MessageApi.sendMessage(mGoogleApiClient, node.getId(), messagePath, msg)
                                .setResultCallback(new ResultCallback()
                                {
                                    @Override
                                    public void onResult(Result sendMessageResult)
                                    {
                                        if (sendMessageResult.getStatus().isSuccess())
                                        {
                                            L.e(TAG, "Wearable >>> success to send!");
                                        }
                                        else
                                        {
                                            L.e(TAG, "Wearable >>> fail to send!");
                                        }
                                    }
                                });
                    }
                }
            }
        }).start();
    }
}
