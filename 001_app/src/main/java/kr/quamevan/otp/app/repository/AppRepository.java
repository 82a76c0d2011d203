/*
 * Keeps one OTP registration per serial in AppDB, with the seed and IV stored only as a cipher
 * encrypted under the user PIN (upin) through Crypto. removeRegisterInfo, verifyUpin and
 * changeUpin all go through getEncryption. getEncryption enforces UPIN_LOCK_LIMIT, adds one to the
 * stored failure count when decryption fails and resets it to 0 when it succeeds. The per-serial
 * getters and the try-count methods throw NOT_REGISTERED_SERIAL when no row exists. The hash
 * algorithm is stored as an integer code (SHA1=1, SHA256=2, SHA512=3) and mapped back to
 * ErrorCode2 on read.
 */
package kr.quamevan.otp.app.repository;

import android.content.Context;

import java.util.ArrayList;

import kr.quamevan.otp.app.AppError;
import kr.quamevan.otp.app.AppException;

import app.payment.ErrorCode2;

public class AppRepository {
    /**
     * getEncryption refuses to decrypt once the stored upin try count reaches this value, and
     * getUpinTryLeft subtracts the count from it.
     */
    public static final int UPIN_LOCK_LIMIT = 10;
    /**
     * Only used to compute getOpinTryLeft; nothing in this class refuses an operation when the
     * opin count reaches it.
     */
    public static final int OPIN_LOCK_LIMIT = 10;

    private AppDB db;

    public AppRepository(Context context) {
        db = new AppDB(context);
    }

    public boolean hasRegisterInfo(String serial) {
        return db.hasRow(serial);
    }

    public ArrayList<String> getSerialList() {
        return db.selectSerial();
    }

    /**
     * No PIN check is made here: any existing row for the serial is replaced by a new one.
     */
    public void updateRegisterInfo(String serial, byte[] seed, byte[] iv,
            long validFrom, long validTo, ErrorCode2 otpType,
            int otpLength, int timestepUnit,
            String upin) throws AppException {
        // Stays 0 for any otpType other than the three handled, and getOTPAlgorithm maps 0 back to
        // NO_ALGORITHM.
        int algorithm = 0;

        byte[] cipher;
        // Encryption runs before the old row is deleted, so if it throws, the previous
        // registration is left intact.
        try {
            cipher = Crypto.encrypt(upin, new Encryption(seed, iv));
        } catch (AppException e) {
            throw e;
        }

        if (db.hasRow(serial)) {
            db.deleteRow(serial);
        }

        switch (otpType) {
            case SHA512:
                algorithm = 3;
                break;
            case SHA1:
                algorithm = 1;
                break;
            case SHA256:
                algorithm = 2;
                break;
            default: break;
        }

        db.insertRow(serial, cipher, validFrom, validTo, algorithm, otpLength, timestepUnit);
    }

    /**
     * A wrong upin throws before the delete and counts as one failed try through getEncryption.
     */
    public void removeRegisterInfo(String serial, String upin) throws AppException {
        try {
            getEncryption(serial, upin);
        } catch (AppException e) {
            throw e;
        }

        try {
            db.deleteRow(serial);
        } catch (AppException e) {
            throw e;
        }
    }

    /**
     * Only an AppException carrying UPIN_INCORRECT becomes false; UPIN_TRY_EXCESS and
     * NOT_REGISTERED_SERIAL still propagate. A false result has already raised the stored try
     * count by one.
     */
    public boolean verifyUpin(String serial, String upin) throws AppException {
        try {
            getEncryption(serial, upin);
        } catch (AppException e) {
            if (e.getError().equals(AppError.UPIN_INCORRECT)) {
                return false;
            } else {
                throw e;
            }
        }
        return true;
    }

    /**
     * Decrypts the seed and IV with the old upin and re-encrypts the same Encryption under the new
     * upin, so the OTP secret itself does not change.
     */
    public void changeUpin(String serial, String oldUpin, String newUpin) throws AppException {
        Encryption encryption;
        try {
            encryption = getEncryption(serial, oldUpin);
        } catch (AppException e) {
            throw e;
        }

        byte[] cipher;
        try {
            cipher = Crypto.encrypt(newUpin, encryption);
        } catch (AppException e) {
            throw e;
        }

        try {
            db.updateCipher(serial, cipher);
        } catch (AppException e) {
            throw e;
        }
    }

    public long getValidFrom(String serial) throws AppException {
        if (db.hasRow(serial)) {
            return db.selectValidFrom(serial);
        } else {
            throw new AppException(AppError.NOT_REGISTERED_SERIAL);
        }
    }

    public long getValidTo(String serial) throws AppException {
        if (db.hasRow(serial)) {
            return db.selectValidTo(serial);
        } else {
            throw new AppException(AppError.NOT_REGISTERED_SERIAL);
        }
    }

    public int getOTPLength(String serial) throws AppException {
        if (db.hasRow(serial)) {
            return db.selectOTPLength(serial);
        } else {
            throw new AppException(AppError.NOT_REGISTERED_SERIAL);
        }
    }

    public int getOTPTimestepUnit(String serial) throws AppException {
        if (db.hasRow(serial)) {
            return db.selectOTPTimestepUnit(serial);
        } else {
            throw new AppException(AppError.NOT_REGISTERED_SERIAL);
        }
    }

    public ErrorCode2 getOTPAlgorithm(String serial) throws AppException {
        ErrorCode2 otpType = ErrorCode2.NO_ALGORITHM;
        int algorithm;
        if (db.hasRow(serial)) {
            algorithm = db.selectOTPAlgorithm(serial);
        } else {
            throw new AppException(AppError.NOT_REGISTERED_SERIAL);
        }

        // Inverse of the mapping in updateRegisterInfo; an unknown stored code returns
        // NO_ALGORITHM rather than throwing.
        switch (algorithm) {
            case 3:
                otpType = ErrorCode2.SHA512;
                break;
            case 1:
                otpType = ErrorCode2.SHA1;
                break;
            case 2:
                otpType = ErrorCode2.SHA256;
                break;
            default: break;
        }
        return otpType;
    }

    /**
     * Read-then-write increment: a stored count of 2 becomes 3. No limit is checked here.
     */
    public void updateOpinTryCount(String serial) throws AppException {
        int count;
        if (db.hasRow(serial)) {
            count = db.selectOpinTryCount(serial);
        } else {
            throw new AppException(AppError.NOT_REGISTERED_SERIAL);
        }

        try {
            db.updateOpinTryCount(serial, count + 1);
        } catch (AppException e) {
            throw e;
        }
    }

    public void resetOpinTryCount(String serial) throws AppException {
        if (db.hasRow(serial)) {
            db.updateOpinTryCount(serial, 0);
        } else {
            throw new AppException(AppError.NOT_REGISTERED_SERIAL);
        }
    }

    /**
     * For example, 3 failed upin attempts give 10 - 3 = 7 tries left.
     */
    public int getUpinTryLeft(String serial) throws AppException {
        int tryLeft = 0;
        if (db.hasRow(serial)) {
            tryLeft = UPIN_LOCK_LIMIT - db.selectUpinTryCount(serial);
        } else {
            throw new AppException(AppError.NOT_REGISTERED_SERIAL);
        }

        return tryLeft;
    }

    public int getOpinTryLeft(String serial) throws AppException {
        int tryLeft = 0;
        if (db.hasRow(serial)) {
            tryLeft = OPIN_LOCK_LIMIT - db.selectOpinTryCount(serial);
        } else {
            throw new AppException(AppError.NOT_REGISTERED_SERIAL);
        }

        return tryLeft;
    }

    public Encryption getEncryption(String serial, String upin) throws AppException {
        if (!db.hasRow(serial)) {
            throw new AppException(AppError.NOT_REGISTERED_SERIAL);
        }

        // The limit is checked before any decryption, so a locked serial cannot be tried again,
        // and getEncryption itself never raises the count past the limit.
        int upinTryCount = db.selectUpinTryCount(serial);
        if (UPIN_LOCK_LIMIT <= upinTryCount) {
            throw new AppException(AppError.UPIN_TRY_EXCESS);
        }

        byte[] cipher = db.selectCipher(serial);

        Encryption encryption;
        try {
            encryption = Crypto.decrypt(upin, cipher);
        } catch (AppException e) {
            // Any AppException from decrypt counts as a failed attempt before it is rethrown.
            db.updateUpinTryCount(serial, upinTryCount + 1);
            throw e;
        }

        // A successful decryption clears the failure count, so only consecutive failures lead to a
        // lock.
        db.updateUpinTryCount(serial, 0);

        return encryption;
    }
}
