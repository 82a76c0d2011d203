package app.payment;

import android.content.Context;

import com.brarelia.appcard.exceptions.SCException;

import java.io.IOException;

import kr.co.dorrivio.smartpay.api.request.appcard.certiservice.IssueTzotpRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.quamevan.otp.NetworkCustom;

import app.text.StringCodec;

public class TzotpNetwork implements NetworkCustom {
    private Context context = null;
    private String lastSent;
    private volatile boolean answered;

    public TzotpNetwork(Context _context) {
        lastSent = null;
        context = _context;
    }

    private void issueTzotp(String pdu) {
        try {
            IssueTzotpRequest requester = new IssueTzotpRequest(context);
            final Object lock = new Object();
            answered = false;
            lastSent = null;

            requester.setTzotpPdu(pdu);

            new APICaller(context, false).sendRequest(requester, true, new TzotpIssueCallback(this, lock));

            synchronized (lock)
            {
                while (!answered) {
                    lock.wait();
                }
            }
        } catch (SCException e) {
            e.printStackTrace();

        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }

    // Lets the request callback hand back the server's response PDU.
    public static String setLastSent(TzotpNetwork network, String value) {
        network.lastSent = value;
        network.answered = true;
        return value;
    }

    @Override
    public byte[] send(byte[] _value) throws IOException {
        String pdu = ByteStrings.bytesToString(_value);
        L.e(StringCodec.decode("", 'v', '\u0094', '\u0001') + pdu);
        issueTzotp(pdu);
        if (lastSent == null) {
            throw new IOException("no answer to the TZOTP request");
        }

        L.e(StringCodec.decode("", '\u001f', 'M', '\u0003') + lastSent);

        byte[] res = ByteStrings.stringToBytes(lastSent);
        L.e(StringCodec.transformInterned("", '?', '\u0004') + res.length);
        return res;
    }
}
