package app.payment;

import app.text.StringDecoder;
import android.app.Dialog;
import android.content.Context;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.SHProgressDialog;

import java.util.LinkedHashMap;

import m.client.push.library.utils.PushUtils;

public class NetworkDialogHelper implements LabelConstants {
	private Dialog dialog;

	private Context context;

	public NetworkDialogHelper(Context context) {
		this.context = context;
		dialog = new SHProgressDialog(context);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.common_sh_dialog);
	}

	private void requestWithToken(PushCallback callback) {
		LinkedHashMap<String, String> dataMap = new LinkedHashMap<String, String>();
		dataMap.put(StringDecoder.decode("", '\u00f3', '6', '\u0001'),
				StringDecoder.decode("", '5', '\b', '\u0003'));
		dataMap.put(StringDecoder.decodeShort("", '#', '\u0004'), SecureStore.getInstance().loadAccount());
		dataMap.put(StringDecoder.decodeShort("", '1', '\u0001'),
				PushUtils.getStringFromStorage(StringDecoder.decodeShort("", '\u0017', '\u0003'), context));
		execute2(RequestType.TOKEN, dataMap, callback);
	}

	public static void requestWithPair(NetworkDialogHelper helper, String str,
			String str2, PushCallback p2) {
		helper.sendPair(str, str2, p2);
	}

	private void sendPair(String cmd, String signStr, PushCallback p3) {
		LinkedHashMap<String, String> dataMap = new LinkedHashMap<String, String>();
		dataMap.put(StringDecoder.decode("", 'w', '\u00bf', '\u0002'), cmd);
		dataMap.put(StringDecoder.decodeShort("", '0', '\0'),
				StringDecoder.decodeShort("", '\u00b9', '\u0005'));
		dataMap.put(StringDecoder.decodeShort("", 'c', '\u0001'), SecureStore.getInstance().loadAccount());
		dataMap.put(StringDecoder.decodeShort("", '\u00ef', '\u0002'), signStr);
		execute2(RequestType.PAIR, dataMap, p3);
	}

	private void execute2(RequestType type,
			LinkedHashMap<String, String> paraMap, PushCallback p3) {
		JsonRequestTask task = new JsonRequestTask(this, type, paraMap, p3);
		task.execute();
	}

	public static void requestWithSingle(NetworkDialogHelper helper,
			String mCmd, PushCallback p2) {
		helper.sendSingle(mCmd, p2);
	}

	private void sendSingle(String cmd, PushCallback p2) {
		LinkedHashMap<String, String> dataMap = new LinkedHashMap<String, String>();
		dataMap.put(StringDecoder.decodeShort("", '\u00a3', '\u0001'), cmd);
		dataMap.put(StringDecoder.decodeShort("", '\u00fb', '\u0004'),
				StringDecoder.decode("", '\u009f', '\u00cc', '\u0003'));
		dataMap.put(StringDecoder.decode("", '\u00c2', '!', '\0'), SecureStore.getInstance().loadAccount());
		execute2(RequestType.SINGLE, dataMap, p2);
	}

	private void sendTriple(String cmd, String value1, String value2,
			PushCallback callback) {
		LinkedHashMap<String, String> paraMap = new LinkedHashMap<String, String>();
		paraMap.put(StringDecoder.decode("", '\u00df', '$', '\u0002'), cmd);
		paraMap.put(StringDecoder.decodeShort("", '\u00ee', '\u0002'),
				StringDecoder.decode("", '8', '\u001a', '\u0001'));
		paraMap.put(StringDecoder.decode("", 'a', '6', '\u0001'), SecureStore.getInstance().loadAccount());
		paraMap.put(StringDecoder.decode("", 'A', '\u00ed', '\u0002'), value1);
		paraMap.put(StringDecoder.decodeShort("", '$', '\u0004'), value2);

		execute2(RequestType.TRIPLE, paraMap, callback);
	}

	public static void requestWithTriple(NetworkDialogHelper helper, String cmd, String str,
			String str2, PushCallback p2) {
		helper.sendTriple(cmd, str, str2, p2);
	}

	public static Dialog getDialog(NetworkDialogHelper helper) {
		// public access to the dialog
		return helper.dialog;
	}

	private void sendDouble(String cmd, String date, PushCallback callback) {
		LinkedHashMap<String, String> paraMap = new LinkedHashMap<String, String>();
		paraMap.put(StringDecoder.decodeShort("", '\u0010', '\0'), cmd);
		paraMap.put(StringDecoder.decodeShort("", '\r', '\u0004'),
				StringDecoder.decodeShort("", '\u0092', '\0'));
		paraMap.put(StringDecoder.decodeShort("", '\u00e4', '\u0005'), SecureStore.getInstance().loadAccount());
		paraMap.put(StringDecoder.decode("", '\u00df', '!', '\0'), date);
		execute2(RequestType.DOUBLE, paraMap, callback);
	}

	public void requestPair(String cmd, String param, PushCallback callback) {
		requestWithToken(new PairRequestTask(this, cmd, param, callback));
	}

	public void requestSingle(final String cmd, PushCallback p3) {
		requestWithToken(new PushResponseCallback(this, cmd, p3));
	}

	public void requestDefault(PushCallback p3) {
		requestWithToken(new DefaultRequestTask(this, p3));
	}

}
