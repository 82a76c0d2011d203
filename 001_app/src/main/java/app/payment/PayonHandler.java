package app.payment;

import app.text.StringDecoder;
import android.os.Handler;
import android.os.Message;

import com.brarelia.smartpay.R;

import kr.co.dorrivio.smartpay.common.L;

public class PayonHandler extends Handler {
	public final NfcReaderManager session;

	public PayonHandler(final NfcReaderManager session0) {
		session = session0;
	}

	@Override
	public void handleMessage(final Message msg) {
		L.e(NfcReaderManager.getTag(), StringDecoder.transformInterned("", (char) 202, (char) 4) + msg);
		L.e(NfcReaderManager.getTag(), StringDecoder.decode("", (char) 168, 'c', (char) 3)
				+ NfcReaderManager.getSamApi(session).Lib_getErrorCode());
		L.e(NfcReaderManager.getTag(), StringDecoder.decode("", (char) 175, (char) 225, (char) 0)
				+ NfcReaderManager.getSamApi(session).Lib_getErrorMessage());

		String error_code = null;
		String error_msg = null;

		switch (msg.what) {
		case -1:
			if (msg.arg1 == -1) {

				error_code = NfcReaderManager.getSamApi(session).Lib_getErrorCode();
				error_msg = NfcReaderManager.getSamApi(session).Lib_getErrorMessage();

				if (StringDecoder.decode("", (char) 182, 'V', (char) 0).equals(error_code))
					NfcReaderManager.getListener(session).onCallback(null, 0, NfcReaderManager.getActivity(session).getString(R.string.dialog_payon_error_002));

				else if (StringDecoder.decode("", (char) 246, (char) 254, (char) 2).equals(error_code))
					NfcReaderManager.getListener(session).onCallback(null, -1, error_msg);

				else if (StringDecoder.decode("", (char) 200, (char) 232, (char) 1).equals(error_code))
					NfcReaderManager.getListener(session).onCallback(null, -1, error_msg);

				else if (StringDecoder.transformInterned("", '\u00e2', '\u0001').equals(error_code))
					NfcReaderManager.getListener(session).onCallback(null, -1, error_msg);

				else if (StringDecoder.transformInterned("", '\u009c', '\u0000').equals(error_code))
					NfcReaderManager.getListener(session).onCallback(null, -1, error_msg);

				else if (StringDecoder.decode("", 'w', (char) 200, (char) 1).equals(error_code))
					NfcReaderManager.getListener(session).onCallback(null, -1, error_msg);

				else if (StringDecoder.decode("", (char) 165, (char) 143, (char) 3).equals(error_code))
					NfcReaderManager.getListener(session).onCallback(null, -1, error_msg);

				else if (StringDecoder.transformInterned("", '\u00e9', '\u0001').equals(error_code))
					NfcReaderManager.getListener(session).onCallback(null, 60, NfcReaderManager.getActivity(session).getString(R.string.desc_new_payon_error_003));

				else if (StringDecoder.transformInterned("", '\u00f3', '\u0002').equals(error_code))
					NfcReaderManager.getListener(session).onCallback(null, 61, NfcReaderManager.getActivity(session).getString(R.string.desc_new_payon_error_004));

				else if (StringDecoder.decode("", (char) 245, (char) 163, (char) 1).equals(error_code)
						|| StringDecoder.transformInterned("", '\u0005', '\u0002').equals(error_code))
					NfcReaderManager.getListener(session).onCallback(null, 80, NfcReaderManager.getActivity(session).getString(R.string.dialog_payon_error_001));

				else if (StringDecoder.decode("", (char) 96, (char) 157, (char) 3).equals(error_code)
						|| StringDecoder.transformInterned("", '\u00b0', '\u0001').equals(error_code))
					NfcReaderManager.getListener(session).onCallback(null, 70, NfcReaderManager.getActivity(session).getString(R.string.dialog_payon_error_002));

				else if (StringDecoder.decode("", (char) 22, (char) 216, (char) 2).equals(error_code))
					NfcReaderManager.getListener(session).onCallback(null, 72, StringDecoder.decode("", (char) 212, (char) 127, (char) 0));

				else
					NfcReaderManager.getListener(session).onCallback(null, -1, error_msg);

			}
			break;


		case 1:
			switch (msg.arg1) {
			case 1:
				NfcReaderManager.getListener(session).onCallback(NfcReaderManager.getSamApi(session), 1, StringDecoder.decode("", (char) 168, (char) 248, (char) 1));
				break;
			case 2:

				NfcReaderManager.getListener(session).onCallback(NfcReaderManager.getSamApi(session), 2, StringDecoder.transformInterned("", 'U', '\u0004'));

				break;
			case 3:
				if(msg.arg2 != 1){
					NfcReaderManager.getListener(session).onCallback(null, -3, StringDecoder.transformInterned("", ' ', '\u0002'));
					break;
				}
				NfcReaderManager.getListener(session).onCallback(NfcReaderManager.getSamApi(session), 3, StringDecoder.decode("", (char) 17, (char) 199, (char) 2));
				break;


			}
			break;
		}
	}

}
