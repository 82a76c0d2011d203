package com.brarelia.smartpay.activity;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import java.nio.charset.Charset;

import app.payment.NdefMessageProvider;
import app.payment.NfcAuthThread;
import app.payment.NfcPollThread;
import app.payment.NfcPollingThread;
import app.payment.NfcRefreshThread;
import app.payment.NfcThread;
import app.payment.PaymentModeCreator;
import app.payment.ViewTypeCreator;
import kr.co.dorrivio.smartpay.common.SecureActivity;

/**
 * The NFC payment screen that the main screen's NFC button opens: with NFC on, the payment code
 * handed in is offered to the terminal as an NDEF message; otherwise it says why it can't.
 */
public class PaymentNFCActivity extends SecureActivity {

    public static final String EXTRA_OTC_CODE = PaymentOneTimeCodeActivity.EXTRA_OTC_CODE;
    static final String NFC_MIME_TYPE = "application/vnd.com.brarelia.smartpay.payment";

    /** What the screen is doing. */
    public enum MODE implements Parcelable {
        READY, SENDING;

        public static final Parcelable.Creator<MODE> CREATOR = new PaymentModeCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ordinal());
        }
    }

    /** Which text the screen shows. */
    public enum VIEW_TYPE_VALUE implements Parcelable {
        NOT_SUPPORTED, NFC_OFF, READY;

        public static final Parcelable.Creator<VIEW_TYPE_VALUE> CREATOR = new ViewTypeCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ordinal());
        }
    }

    public Button btnTitleLeft;
    public Button btnTitleRight;
    public TextView tvTitleName;
    public TextView tvContents;

    /** How often (out of 10) the background threads run their check. */
    public int retryCount = 0;
    public int pollThreshold = 0;
    private int authPoint = 0;
    private int refreshPoint = 0;
    private int visiblePoint = 0;

    private static NfcAuthThread authThread = null;
    private static NfcPollThread pollThread = null;
    private static NfcPollingThread pollingThread = null;
    private static NfcRefreshThread refreshThread = null;
    private static NfcThread nfcThread = null;

    public MODE mode = MODE.READY;
    public VIEW_TYPE_VALUE viewType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_nfc);
        setTitleText(tvTitleName, R.string.payment_nfc_title);
        btnTitleLeft.setVisibility(View.VISIBLE);

        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter == null) {
            viewType = VIEW_TYPE_VALUE.NOT_SUPPORTED;
            tvContents.setText(R.string.payment_nfc_not_supported);
        } else if (!adapter.isEnabled()) {
            viewType = VIEW_TYPE_VALUE.NFC_OFF;
            tvContents.setText(R.string.payment_nfc_off);
        } else {
            viewType = VIEW_TYPE_VALUE.READY;
            tvContents.setText(R.string.payment_nfc_ready);
            String code = getIntent().getStringExtra(EXTRA_OTC_CODE);
            if (code != null) {
                mode = MODE.SENDING;
                NdefMessage message = new NdefMessage(NdefRecord.createMime(NFC_MIME_TYPE, code.getBytes(Charset.forName("UTF-8"))));
                adapter.setNdefPushMessageCallback(new NdefMessageProvider(this, message), this);
            }
        }
    }

    public void onTitlebarLeftCLicked() {
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    public static int getVisiblePoint(PaymentNFCActivity activity) {
        return activity.visiblePoint;
    }

    public static NfcThread getNfcThread() {
        return nfcThread;
    }

    public static int getAuthPoint(PaymentNFCActivity activity) {
        return activity.authPoint;
    }

    public static NfcAuthThread getAuthThread() {
        return authThread;
    }

    public static NfcPollThread getPollThread() {
        return pollThread;
    }

    public static NfcPollingThread getPollingThread() {
        return pollingThread;
    }

    public static int getRefreshPoint(PaymentNFCActivity activity) {
        return activity.refreshPoint;
    }

    public static NfcRefreshThread getRefreshThread() {
        return refreshThread;
    }
}
