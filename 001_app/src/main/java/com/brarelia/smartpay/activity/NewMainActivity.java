package com.brarelia.smartpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.renewal.NewMainPageAdapter;
import com.brarelia.smartpay.renewal.def.NewMainHandler;
import com.brarelia.smartpay.renewal.dialog.CardPasswordDialog;
import com.brarelia.smartpay.renewal.dialog.CardPasswordDialog_;
import com.brarelia.smartpay.renewal.view.BottomSlideView;
import com.brarelia.smartpay.renewal.view.NewMainBottomView;
import com.brarelia.smartpay.renewal.view.NewMainLeftMenu;
import com.brarelia.smartpay.renewal.view.TabPageIndicator;
import com.brarelia.smartpay.renewal.view.TooltipView;

import app.payment.PayCardListCallback;
import app.payment.PaymentErrorDialogs;
import kr.co.dorrivio.smartpay.api.request.appcard.GetListBrareLiaRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.GetOtcRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.NPublicKeyRequest;
import kr.co.dorrivio.smartpay.api.response.GetOtcSpayResponse;
import kr.co.dorrivio.smartpay.api.response.NPublicKeyResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;
import kr.co.dorrivio.smartpay.model.Card;

/**
 * The main screen: its pages under a tab strip (a menu click on a page opens the menu's web page), the left menu in a drawer, and the bottom bar whose
 * buttons open the barcode, NFC and MST payment screens (the first two with the code of the user's card, asked
 * with the card password).
 */
public class NewMainActivity extends FragmentActivity {

    static final String BARCODE_SCREEN = "com.brarelia.smartpay.activity.PaymentOneTimeCodeActivity_";
    static final String NFC_SCREEN = "com.brarelia.smartpay.activity.PaymentNFCActivity_";
    static final String MST_SCREEN = "com.brarelia.smartpay.activity.samsungpay.SamsungPayMstCardSelectionActivity";
    private static final String TAG = NewMainActivity.class.getSimpleName();
    /** The card password dialog's answer, for the barcode or the NFC screen. */
    static final int REQUEST_BARCODE = 301;
    static final int REQUEST_NFC = 302;

    public TabPageIndicator pageIndicator;
    public ViewPager viewPager;
    public DrawerLayout drawerLayout;
    public NewMainLeftMenu leftMenu;
    public NewMainBottomView bottomView;
    public TooltipView tooltipView;
    public BottomSlideView slideView;
    public View dummyBottomView;

    private NewMainHandler mainHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        mainHandler = new NewMainHandler(this);
        viewPager.setAdapter(new NewMainPageAdapter(getSupportFragmentManager()));
        pageIndicator.setViewPager(viewPager);
    }

    /** takes the clicks on the pages' menus */
    public NewMainHandler getMainHandler() {
        return mainHandler;
    }

    /** Non-generic, as the generated screen's HasViews (androidannotations 4.3) declares it. */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public void onClickLeft() {
        drawerLayout.openDrawer(leftMenu);
    }

    /** The card password, then the code of the user's card, then the barcode screen with them. */
    public void onClickBarCode() {
        askCardPassword(REQUEST_BARCODE);
    }

    /** The card password, then the code of the user's card, which the NFC screen offers the terminal. */
    public void onClickNFC() {
        askCardPassword(REQUEST_NFC);
    }

    /** The card password dialog, once the app has the secure keypad's key from the server. */
    private void askCardPassword(final int requestCode) {
        withKeypadKey(this, new Runnable() {
            @Override
            public void run() {
                startActivityForResult(new Intent(NewMainActivity.this, CardPasswordDialog_.class), requestCode);
            }
        });
    }

    /** Runs next once the app has the secure keypad's key, which is asked of the server when it has none. */
    public static void withKeypadKey(final Activity activity, final Runnable next) {
        if (SHSmartPay.nPublicKey != null) {
            next.run();
            return;
        }
        try {
            new APICaller(activity).sendRequest(new NPublicKeyRequest(activity), true, new APICaller.Callback() {
                @Override
                public void onComplete(int code, String body) {
                    NPublicKeyResponse response = NPublicKeyResponse.parseWithJSON(body, NPublicKeyResponse.class);
                    if (response == null || response.getResultCode() != 0) {
                        onFailure(body);
                        return;
                    }
                    SHSmartPay.nPublicKey = response.getPubKey();
                    next.run();
                }

                @Override
                public void onFailure(String message) {
                    UIUtil.singleButtonDialog(activity, R.string.dialog_title_pulblic_key, R.string.dialog_title_pulblic_key_failed_msg, false);
                }
            });
        } catch (Exception e) {
            L.e(TAG, String.valueOf(e));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode != REQUEST_BARCODE && requestCode != REQUEST_NFC) || resultCode != RESULT_OK || data == null) {
            return;
        }
        final String screen = requestCode == REQUEST_NFC ? NFC_SCREEN : BARCODE_SCREEN;
        final String smartPwd = data.getStringExtra(CardPasswordDialog.EXTRA_SMART_PWD);
        try {
            new APICaller(this).sendRequest(new GetListBrareLiaRequest(this), true, new PayCardListCallback(this, new PayCardListCallback.PayCardReceiver() {
                @Override
                public void onPayCard(Card card) {
                    requestOtc(screen, card, smartPwd);
                }
            }));
        } catch (Exception e) {
            L.e(TAG, String.valueOf(e));
        }
    }

    /** The card's code from the server (the payment password checked there), handed to the payment screen. */
    private void requestOtc(final String screen, final Card card, final String smartPwd) {
        try {
            GetOtcRequest request = new GetOtcRequest(this);
            request.setCardID(String.valueOf(card.getCardID()));
            request.setPayPWD(smartPwd);
            new APICaller(this).sendRequest(request, true, new APICaller.Callback() {
                @Override
                public void onComplete(int code, String body) {
                    GetOtcSpayResponse response = GetOtcSpayResponse.parseWithJSON(body, GetOtcSpayResponse.class);
                    if (response == null) {
                        onFailure(body);
                    } else if (response.getResultCode() == 4201) {
                        PaymentErrorDialogs.wrongPassword(NewMainActivity.this, response.getResultMsg(), response.getErrCntToday(), response.getErrCnt());
                    } else if (response.getResultCode() != 0) {
                        UIUtil.singleButtonDialog(NewMainActivity.this, R.string.dialog_err_payment_pwd, String.valueOf(response.getResultMsg()), false);
                    } else {
                        startActivity(new Intent().setClassName(NewMainActivity.this, screen)
                                .putExtra(PaymentOneTimeCodeActivity.EXTRA_OTC_CODE, response.getOtcNum())
                                .putExtra(PaymentOneTimeCodeActivity.EXTRA_OTC_TIME, response.getToExp())
                                .putExtra(PaymentOneTimeCodeActivity.EXTRA_CARD_NICK_NAME, card.getCardNick())
                                .putExtra(PaymentOneTimeCodeActivity.EXTRA_CARD_NUMBER, card.getCardNum())
                                .putExtra(PaymentOneTimeCodeActivity.EXTRA_SMART_PWD, smartPwd));
                    }
                }

                @Override
                public void onFailure(String message) {
                    UIUtil.singleButtonDialog(NewMainActivity.this, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
                }
            });
        } catch (Exception e) {
            L.e(TAG, String.valueOf(e));
        }
    }

    public void onClickMST() {
        startActivity(new Intent().setClassName(this, MST_SCREEN));
    }
}
