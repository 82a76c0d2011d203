package app.payment;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.brarelia.smartpay.wearable.SHSmartPayWearableListenerService;

import kr.co.dorrivio.smartpay.common.L;

import app.text.StringDecoder;

public class PlayServicesResultCallback implements ResultCallback {
    public final MessageSendTask owner;

    public PlayServicesResultCallback(MessageSendTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Result result) {
        if (!result.getStatus().isSuccess()) {
            L.e(SHSmartPayWearableListenerService.TAG, StringDecoder.decodeWithFlag("", 'H', '\u008d', '\0'));
            return;
        }
        L.e(SHSmartPayWearableListenerService.TAG, StringDecoder.decodeWithFlag("", '\u00f3', '\u00f5', '\u0001'));
    }
}
