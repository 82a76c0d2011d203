package app.payment;

import android.os.Handler;
import android.os.Message;

import app.text.StringDecoder;

import kr.co.dorrivio.smartpay.common.L;
import kr.quamevan.otp.tz.exception.TzException;

public class CertiHandler extends Handler {

    public final CardAuthController certiHelper;

    public CertiHandler(final CardAuthController certiHelper) {

        super();

        this.certiHelper = certiHelper;
    }

    @Override
    public void handleMessage(final Message msg) {

        L.e(CardAuthController.getTag(), StringDecoder.decode("", '\u00f2', '\0'));

        switch (msg.what) {
            case 2:
                String data = (String) msg.obj;
                L.e(CardAuthController.getTag(), StringDecoder.decodeExtended("", '\u00dd', '\u0017', '\u0001') + data);

                if (CardAuthController.getCallback(this.certiHelper) != null) {
                    CardAuthController.getCallback(this.certiHelper).onGetData(BarcodeFormat.SUCCESS, data);
                }
                break;

            case 3:
                String error = (String) msg.obj;

                if (CardAuthController.getCallback(this.certiHelper) != null) {
                    CardAuthController.getCallback(this.certiHelper).onGetData(BarcodeFormat.FAILURE, error);
                }
                break;

            case 4:
                // Setup finish
                TzException e = (TzException) msg.obj;

                if (CardAuthController.getInstallCallback(this.certiHelper) != null) {
                    CardAuthController.getInstallCallback(this.certiHelper).onInstallFinish(e);
                }
                break;
        }
    }
}
