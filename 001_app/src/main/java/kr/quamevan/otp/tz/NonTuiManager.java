/*
 * Exposes OTP operations backed by TzManager. Each operation validates its arguments, fills a
 * TaOtpMessage with a numeric command code, then runs connect, execute and processResult.
 * disconnect sits in a finally block, so the session closes even when a step throws. Every
 * operation method is synchronized on the manager, so only one command uses the connection at a
 * time. issueOtp instead opens the connection and hands this manager to E2ETrustZone for
 * registration. Several overrides only add synchronization or serial validation around the
 * superclass call.
 */
package kr.quamevan.otp.tz;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kr.quamevan.otp.OtpInfo;
import kr.quamevan.otp.OtpResult;
import kr.quamevan.otp.common.AuditLog;
import kr.quamevan.otp.common.ServerException;
import kr.quamevan.otp.e2e.DeviceException;
import kr.quamevan.otp.tz.audit.AuditLogHelper;
import kr.quamevan.otp.tz.exception.TzException;
import kr.quamevan.otp.tz.message.struct.TaOtpMessage;
import kr.quamevan.otp.tz.result.TzResult;

import app.text.StringDecoder;

public class NonTuiManager extends TzManager {
    /**
     * Lazily created by getInstance with a null check both outside and inside the class lock, so
     * concurrent first calls create only one manager.
     */
    private static NonTuiManager instance = null;

    public static NonTuiManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NonTuiManager.class) {
                if (instance == null) {
                    // Keeping the application context means the singleton does not hold on to the
                    // caller's Context, such as an Activity.
                    instance = new NonTuiManager(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    public NonTuiManager(Context c) {
        super(c);
    }

    /**
     * Command 240 encrypts and 250 decrypts. The input goes into the net cipher field, and after
     * processResult succeeds the result is read back from that same field.
     */
    private synchronized byte[] exchangeNetworkData(String bankId, String upin, String custom,
            byte[] networkData, boolean encrypt) throws TzException {
        TaOtpMessage msgFJB = new TaOtpMessage(encrypt ? 240 : 250);

        try {
			msgFJB.setSerial(bankId);
	        msgFJB.setOrgCode(custom);
	        msgFJB.setUpin(upin);
	        msgFJB.setNetCipherData(networkData);
			setTimeInfo(msgFJB);
			
			connect();
			
	        try {
	            execute(msgFJB);
	            processResult(msgFJB);
	        } finally {
	            disconnect();
	        }
			return msgFJB.getNetCipherData();
		} catch (Exception e) {
			throw e;
		}
    }
    
    /**
     * Returns false only when the result is INVALID_UPIN. Any other TzException propagates, and
     * disconnect runs on every path.
     */
    public synchronized boolean verifyUpin(String serial, String pin) throws TzException {
        TaOtpMessage msg = new TaOtpMessage(230);

        isValidIssuedSerial(serial);
        isValidUpin(pin);
        
        msg.setSerial(serial);
        msg.setUpin(pin);

        connect();
        try {
            execute(msg);
            processResult(msg);
        } catch (TzException e) {
            // 비밀번호가 일치하지 않습니다.
            if (e.getTzResult() != TzResult.INVALID_UPIN) {
                throw e;
            }
            return false;
        } finally {
            disconnect();
        }

        return true;
    }
    
    /**
     * Command 210. Both the current and the new UPIN are validated before any connection is
     * opened.
     */
    public synchronized void changeUpin(String serial, String upin, String newUpin) throws TzException {
        TaOtpMessage msg = new TaOtpMessage(210);

        isValidIssuedSerial(serial);
        isValidUpin(upin);
        isValidUpin(newUpin);

        msg.setSerial(serial);
        msg.setUpin(upin);
        msg.setNewUpin(newUpin);

        connect();
        try {
            execute(msg);
            processResult(msg);
        } finally {
            disconnect();
        }
    }

    /**
     * Command 202 authorizes with the SPIN and org code and carries the new UPIN. Time info is
     * attached before the call.
     */
    public synchronized void unlockUpin(String serial, String spin, String orgCode, String newUpin) throws TzException {
        TaOtpMessage msg = new TaOtpMessage(202);

        isValidIssuedSerial(serial);
        isValidPIN(spin);
        isValidOrgCode(orgCode);
        isValidPIN(newUpin);

        msg.setSerial(serial);
        msg.setSpin(spin);
        msg.setOrgCode(orgCode);
        msg.setNewUpin(newUpin);
        setTimeInfo(msg);

        connect();
        try {
            execute(msg);
            processResult(msg);
        } finally {
            disconnect();
        }
    }

    /**
     * Command 203 uses the same SPIN and org code authorization as unlockUpin but carries no new
     * PIN.
     */
    public synchronized void unlockOpin(String serial, String spin, String orgCode) throws TzException {
        TaOtpMessage msg = new TaOtpMessage(203);

        isValidIssuedSerial(serial);
        isValidPIN(spin);
        isValidOrgCode(orgCode);

        msg.setSerial(serial);
        msg.setSpin(spin);
        msg.setOrgCode(orgCode);
        setTimeInfo(msg);

        connect();
        try {
            execute(msg);
            processResult(msg);
        } finally {
            disconnect();
        }
    }

    public synchronized void destroyOtp(String serial) throws TzException {
        isValidIssuedSerial(serial);

        super.destroyOTP(serial);
    }

    @Override
    public synchronized void deleteUserData(String serial, String upin) {
        super.deleteUserData(serial, upin);
    }

    @Override
    public synchronized ArrayList<String> getSerialList() {
        return super.getSerialList();
    }
    
    @Override
    public synchronized int getUpinTryLeft(String serial) throws TzException {
        return super.getUpinTryLeft(serial);
    }
    
    /**
     * The serial must be an issued one before the superclass is queried.
     */
    @Override
    public synchronized int getOpinTryLeft(String serial) throws TzException  {
        isValidIssuedSerial(serial);

        return super.getOpinTryLeft(serial);
    }

    public synchronized OtpResult generateOtp(String serial, String upin, String opin,
            String orgCode) throws TzException {
        // The four-argument form passes null transaction info, which the overload below stores
        // explicitly as null.
        return generateOtp(serial, upin, opin, orgCode, null);
    }

    public synchronized OtpResult generateOtp(String bankId, String upin, String opin,
            String custom, String transactionInfo) throws TzException {
        TaOtpMessage msg = new TaOtpMessage(220);

        isValidIssuedSerial(bankId);
        isValidPIN(upin);

        msg.setSerial(bankId);
        msg.setUpin(upin);
        msg.setOpin(opin);
        msg.setOrgCode(custom);
        setTimeInfo(msg);
        if (transactionInfo != null) {
            // The bytes use the platform default charset of String.getBytes().
            msg.setTransactionInfo(transactionInfo.getBytes());
        } else {
            msg.setTransactionInfo(null);
        }

        connect();
        try {
            execute(msg);
            processResult(msg);
            // The audit log is saved and listeners notified only after processResult succeeds. A
            // failure skips both but still disconnects.
            AuditLogHelper.save(mContext, bankId, msg.getAuditLog());
            notifyOtpGenerated();
        } finally {
            disconnect();
        }

        // Values are read after disconnect from the message that execute filled in.
        return new OtpResult(msg.getOtpValue(), msg.getOtpTotalValidTime(),
                msg.getOtpExpireTime());
    }

    /**
     * wrap validates the input as network plaintext and unwrap validates it as ciphertext. Both
     * then share exchangeNetworkData and differ only in the encrypt flag.
     */
    public synchronized byte[] wrapNetworkEncryption(String bankId, String upin, String custom,
            byte[] plain) throws TzException {
        isValidIssuedSerial(bankId);
        isValidUpin(upin);
        isValidOrgCode(custom);
        isValidNetworkPlain(plain);

        return exchangeNetworkData(bankId, upin, custom, plain, true);
    }

    public synchronized byte[] unwrapNetworkEncryption(String bankId, String upin, String custom,
            byte[] cipher) throws TzException {
        isValidIssuedSerial(bankId);
        isValidUpin(upin);
        isValidOrgCode(custom);
        isValidNetworkCipher(cipher);

        return exchangeNetworkData(bankId, upin, custom, cipher, false);
    }

    public synchronized OtpInfo getOtpInfo(String serial) throws TzException {
        TaOtpMessage msg = new TaOtpMessage(218);

        isValidIssuedSerial(serial);

        msg.setSerial(serial);

        connect();
        try {
            execute(msg);
            processResult(msg);
        } finally {
            disconnect();
        }

        // Only the validity dates come from the response. The first argument is a decoded
        // constant.
        return new OtpInfo(StringDecoder.transformInterned("", (char)0x79, (char)0x03), msg.getValidFrom(), msg.getValidTo());
    }
    
    @Override
    public synchronized void saveUserData(String id, String pwd, byte[] userData) throws TzException {
    	super.saveUserData(id, pwd, userData);
    }
    
    @Override
    public synchronized byte[] readUserData(String id, String pwd) throws TzException {
    	return super.readUserData(id, pwd);
    }
    
    @Override
    public synchronized List<AuditLog> getAuditLogs(String serial, String orgCode) throws TzException {
    	return super.getAuditLogs(serial, orgCode);
    }

    /*
     * OTP ZONE
     */

    public synchronized String issueOtp(String regNum, String upin) throws IOException,
            ServerException, TzException {
        // Runs before any validation or connection is attempted.
        checkMainThread();

        isValidReferenceCode(regNum);
        isValidUpin(upin);

        connect();
        // The connection opened just above stays open for the whole registration and is closed in
        // the finally block.
        E2ETrustZone zone = new E2ETrustZone(this, mOtpConfig);
        try {
            return zone.registerOTP(upin, regNum, mAppPackageName,
                    mAppVersionCode);
        } catch (DeviceException e) {
            // A DeviceException from registration is rethrown cast to TzException to fit the
            // declared throws clause.
            throw (TzException) e;
        } finally {
            disconnect();
        }
    }

    @Deprecated
    public synchronized String reissueOtp(String regNum, String upin) throws IOException,
            ServerException, TzException {
        // Re-entering the synchronized issueOtp is allowed because Java monitors are reentrant, so
        // re-issue runs the same registration path.
        return issueOtp(regNum, upin);
    }

}
