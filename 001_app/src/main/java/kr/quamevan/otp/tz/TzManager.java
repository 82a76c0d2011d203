package kr.quamevan.otp.tz;

import android.content.Context;

import com.gd.mobicore.otp.OtpTrustlet;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.quamevan.otp.common.AuditLog;
import kr.quamevan.otp.common.DeviceManager;
import kr.quamevan.otp.tz.exception.TzException;
import kr.quamevan.otp.tz.message.TaMessageParser;
import kr.quamevan.otp.tz.message.struct.CommandId;
import kr.quamevan.otp.tz.message.struct.TaOtpMessage;
import kr.quamevan.otp.tz.result.TzResult;

/**
 * Sends {@link TaOtpMessage} commands to the OTP trusted application: each annotated field goes
 * by its id, the answer's fields are set back on the same message, and the result code (field 1)
 * becomes a {@link TzException}.
 */
public class TzManager extends DeviceManager {
	private OtpTrustlet mTrustlet;

	public TzManager(Context context) {
		super(context);
	}

	protected void connect() throws TzException {
		mTrustlet = new OtpTrustlet();
		mTrustlet.openSession();
	}

	protected void disconnect() {
		if (mTrustlet != null) {
			mTrustlet.closeSession();
			mTrustlet = null;
		}
	}

	protected void execute(TaOtpMessage msg) throws TzException {
		if (mTrustlet == null) {
			throw new TzException(TzResult.TA_NOT_INSTALLED);
		}
		try {
			Map<Integer, Object> in = new HashMap<Integer, Object>();
			for (Field field : TaMessageParser.getFields(TaOtpMessage.class)) {
				field.setAccessible(true);
				Object value = field.get(msg);
				if (value != null) {
					in.put(TaMessageParser.getFieldId(field), value);
				}
			}
			Map<Integer, Object> out = mTrustlet.invoke(msg.getCommandId(), in);
			for (Map.Entry<Integer, Object> entry : out.entrySet()) {
				Field field = TaMessageParser.getFieldById(TaOtpMessage.class, entry.getKey());
				if (field != null) {
					field.setAccessible(true);
					field.set(msg, entry.getValue());
				}
			}
		} catch (IllegalAccessException e) {
			throw new TzException(TzResult.UNKNOWN, e);
		}
	}

	protected void processResult(TaOtpMessage msg) throws TzException {
		Integer code = msg.getResultCode();
		if (code == null) {
			throw new TzException(TzResult.UNKNOWN);
		}
		switch (code) {
			case OtpTrustlet.RESULT_OK:
				return;
			case OtpTrustlet.RESULT_INVALID_UPIN:
				throw new TzException(TzResult.INVALID_UPIN);
			default:
				throw new TzException(TzResult.UNKNOWN, String.valueOf(code));
		}
	}

	protected void setTimeInfo(TaOtpMessage msg) {
		msg.setTime(System.currentTimeMillis() / 1000);
	}

	private TaOtpMessage run(int command, String serial) throws TzException {
		TaOtpMessage msg = new TaOtpMessage(command);
		msg.setSerial(serial);
		connect();
		try {
			execute(msg);
			processResult(msg);
		} finally {
			disconnect();
		}
		return msg;
	}

	protected void destroyOTP(String serial) throws TzException {
		run(CommandId.DESTROY, serial);
	}

	public void deleteUserData(String serial, String upin) {
		TzConfig.getPreference(mContext).edit().remove("userdata_" + serial).apply();
	}

	public ArrayList<String> getSerialList() {
		return new ArrayList<String>(OtpTrustlet.serials());
	}

	public int getUpinTryLeft(String serial) throws TzException {
		return run(CommandId.UPIN_TRY_LEFT, serial).getUpinTryLeft();
	}

	public int getOpinTryLeft(String serial) throws TzException {
		return run(CommandId.OPIN_TRY_LEFT, serial).getOpinTryLeft();
	}

	public void saveUserData(String id, String pwd, byte[] userData) throws TzException {
		TaOtpMessage msg = new TaOtpMessage(CommandId.WRAP_USER_DATA);
		msg.setSerial(id);
		msg.setUpin(pwd);
		msg.setUserData(userData);
		connect();
		try {
			execute(msg);
			processResult(msg);
		} finally {
			disconnect();
		}
	}

	public byte[] readUserData(String id, String pwd) throws TzException {
		TaOtpMessage msg = new TaOtpMessage(CommandId.UNWRAP_USER_DATA);
		msg.setSerial(id);
		msg.setUpin(pwd);
		connect();
		try {
			execute(msg);
			processResult(msg);
		} finally {
			disconnect();
		}
		return msg.getUserData();
	}

	public List<AuditLog> getAuditLogs(String serial, String orgCode) throws TzException {
		TaOtpMessage msg = new TaOtpMessage(CommandId.GET_AUDIT_LOGS);
		msg.setSerial(serial);
		msg.setOrgCode(orgCode);
		connect();
		try {
			execute(msg);
			processResult(msg);
		} finally {
			disconnect();
		}
		List<AuditLog> logs = new ArrayList<AuditLog>();
		return logs;
	}
}
