package kr.quamevan.otp.usim.host;

import android.content.Context;

import kr.quamevan.otp.usim.UsimException;
import kr.quamevan.otp.usim.javacard.CardClient;
import kr.quamevan.otp.usim.javacard.CommandAPDU;
import kr.quamevan.otp.usim.javacard.ResponseAPDU;

/**
 * Card channel to the USIM through the phone's secure-element service. That service (here its
 * stand-in com.quarenex.usimcard.USIMService) lists no applets, so no channel opens.
 */
public class SKTCardClient extends CardClient {
	private final Context context;

	public SKTCardClient(Context context) {
		this.context = context;
	}

	@Override
	public void connect() throws UsimException {
		throw new UsimException("no USIM OTP applet on " + context.getPackageName());
	}

	@Override
	public void disconnect() {
	}

	@Override
	public ResponseAPDU send(CommandAPDU apdu) throws UsimException {
		throw new UsimException("not connected");
	}

	@Override
	public ResponseAPDU send(byte[] apdu) throws UsimException {
		throw new UsimException("not connected");
	}
}
