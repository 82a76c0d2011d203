package kr.quamevan.otp.usim.host;

import kr.quamevan.otp.usim.UsimException;
import kr.quamevan.otp.usim.javacard.CardClient;
import kr.quamevan.otp.usim.javacard.CommandAPDU;
import kr.quamevan.otp.usim.javacard.ResponseAPDU;

/**
 * Runs one command on the OTP applet of the USIM: connect, send the APDU (class 0x80), read the
 * answer, disconnect; an error status word becomes a {@link UsimException}.
 */
public class HostManager {
	private static final int CLA_PROPRIETARY = 0x80;

	private final CardClient cardClient;

	public HostManager(CardClient cardClient) {
		this.cardClient = cardClient;
	}

	public byte[] exchange(int ins, byte[] data) throws UsimException {
		CommandAPDU apdu = new CommandAPDU();
		apdu.setCLA(CLA_PROPRIETARY);
		apdu.setINS(ins);
		if (data != null) {
			apdu.setData(data);
			apdu.setLc(data.length);
		}
		cardClient.connect();
		try {
			ResponseAPDU response = cardClient.send(apdu);
			if (response.isError()) {
				throw new UsimException(String.format("SW %04X", response.getSw() & 0xFFFF));
			}
			return response.getData();
		} finally {
			cardClient.disconnect();
		}
	}
}
