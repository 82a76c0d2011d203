package app.payment;

import app.text.StringDecoder;
import android.util.Log;

import com.mideria.tam.sppa.ClientProgress;
import com.mideria.tam.sppa.ClientState;
import com.mideria.tam.sppa.GetSuidException;
import com.mideria.tam.sppa.OperationInProgressException;
import com.mideria.tam.sppa.StatusResult;

import kr.quamevan.otp.common.Utility;
import kr.quamevan.otp.tz.result.TzResult;
import kr.quamevan.otp.tz.sppa.CheckDeviceListener;
import kr.quamevan.otp.tz.sppa.mideria.MideriaAgent;

public class ClientProgressHandler implements ClientProgress {

    public final MideriaAgent agent;
    public final CheckDeviceListener listener;

    public ClientProgressHandler(MideriaAgent agent, CheckDeviceListener listener) {
        this.agent = agent;
        this.listener = listener;
    }

    @Override
    public void progress(ClientState state) {
        if (state == ClientState.OTA_CONNECTED) {
            try {
                agent.getClient().isDeviceTEECapable();
            } catch (OperationInProgressException e) {
                agent.runOnNewThread(new DeviceCheckRunnable(this));
            }
        }
    }

    @Override
    public void result(StatusResult status, String message) {
        if (status != StatusResult.SUCCESS) {
            Log.e(StringDecoder.decodeWithMode("", '\u00ec', 'H', '\u0001'),
                    StringDecoder.decode("", '\u00a0', '\0') + status);
            Log.e(StringDecoder.decodeWithMode("", '\u00a2', '\u0013', '\0'),
                    StringDecoder.decode("", 'k', '\u0002') + message);
        }

        TzResult res = TzResult.UNKNOWN;
        String suid = null;

        switch (status) {
        case SUCCESS:
            res = TzResult.OK;
            try {
                suid = Utility.binaryToHexString(this.agent.getClient().getSUID());
            } catch (GetSuidException e) {
                Log.e(StringDecoder.decodeWithMode("", '\u00bd', '\u0018', '\u0001'),
                        StringDecoder.decode("", '\u00ec', '\u0003') + e.getMessage());
            }
            Log.d(StringDecoder.decode("", 'h', '\u0002'),
                    StringDecoder.decode("", '\u00a5', '\u0004') + suid);
            break;
        case DEVICE_UNKNOWN_TO_SE:
            res = TzResult.DEVICE_NOT_SUPPORTED;
            break;
        default:
            res = TzResult.UNKNOWN;
        }

        /*
         * Invoke task
         */
        this.agent.runOnNewThread(new CheckDeviceTask(this, suid, res));

        /*
         * Close session
         */
        this.agent.getClient().exit();
    } // result()

}
