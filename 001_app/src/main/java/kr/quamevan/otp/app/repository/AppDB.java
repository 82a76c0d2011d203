package kr.quamevan.otp.app.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import kr.quamevan.otp.app.AppError;
import kr.quamevan.otp.app.AppException;

/**
 * 자체인증 OTP 등록 정보(시리얼별 한 행) 저장소.
 */
public class AppDB extends SQLiteOpenHelper {
	private static final String DB_NAME = "otp_app.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE = "otp_register";

	public AppDB(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (serial TEXT PRIMARY KEY, cipher BLOB, valid_from INTEGER,"
				+ " valid_to INTEGER, algorithm INTEGER, otp_length INTEGER, timestep_unit INTEGER,"
				+ " upin_try INTEGER DEFAULT 0, opin_try INTEGER DEFAULT 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public boolean hasRow(String serial) {
		Cursor c = getReadableDatabase().rawQuery("SELECT 1 FROM " + TABLE + " WHERE serial = ?", new String[]{serial});
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	public ArrayList<String> selectSerial() {
		ArrayList<String> list = new ArrayList<String>();
		Cursor c = getReadableDatabase().rawQuery("SELECT serial FROM " + TABLE, null);
		try {
			while (c.moveToNext()) {
				list.add(c.getString(0));
			}
		} finally {
			c.close();
		}
		return list;
	}

	public void insertRow(String serial, byte[] cipher, long validFrom, long validTo, int algorithm,
			int otpLength, int timestepUnit) {
		ContentValues v = new ContentValues();
		v.put("serial", serial);
		v.put("cipher", cipher);
		v.put("valid_from", validFrom);
		v.put("valid_to", validTo);
		v.put("algorithm", algorithm);
		v.put("otp_length", otpLength);
		v.put("timestep_unit", timestepUnit);
		v.put("upin_try", 0);
		v.put("opin_try", 0);
		getWritableDatabase().insert(TABLE, null, v);
	}

	public void deleteRow(String serial) throws AppException {
		if (getWritableDatabase().delete(TABLE, "serial = ?", new String[]{serial}) == 0) {
			throw new AppException(AppError.NOT_REGISTERED_SERIAL);
		}
	}

	public void updateCipher(String serial, byte[] cipher) throws AppException {
		ContentValues v = new ContentValues();
		v.put("cipher", cipher);
		update(serial, v);
	}

	public void updateUpinTryCount(String serial, int count) {
		ContentValues v = new ContentValues();
		v.put("upin_try", count);
		getWritableDatabase().update(TABLE, v, "serial = ?", new String[]{serial});
	}

	public void updateOpinTryCount(String serial, int count) throws AppException {
		ContentValues v = new ContentValues();
		v.put("opin_try", count);
		update(serial, v);
	}

	public void resetOpinTryCount() {
		ContentValues v = new ContentValues();
		v.put("opin_try", 0);
		getWritableDatabase().update(TABLE, v, null, null);
	}

	public byte[] selectCipher(String serial) {
		Cursor c = select("cipher", serial);
		try {
			return c.moveToFirst() ? c.getBlob(0) : null;
		} finally {
			c.close();
		}
	}

	public long selectValidFrom(String serial) {
		return selectLong("valid_from", serial);
	}

	public long selectValidTo(String serial) {
		return selectLong("valid_to", serial);
	}

	public int selectOTPAlgorithm(String serial) {
		return (int) selectLong("algorithm", serial);
	}

	public int selectOTPLength(String serial) {
		return (int) selectLong("otp_length", serial);
	}

	public int selectOTPTimestepUnit(String serial) {
		return (int) selectLong("timestep_unit", serial);
	}

	public int selectUpinTryCount(String serial) {
		return (int) selectLong("upin_try", serial);
	}

	public int selectOpinTryCount(String serial) {
		return (int) selectLong("opin_try", serial);
	}

	private void update(String serial, ContentValues v) throws AppException {
		if (getWritableDatabase().update(TABLE, v, "serial = ?", new String[]{serial}) == 0) {
			throw new AppException(AppError.NOT_REGISTERED_SERIAL);
		}
	}

	private Cursor select(String column, String serial) {
		return getReadableDatabase().rawQuery("SELECT " + column + " FROM " + TABLE + " WHERE serial = ?",
				new String[]{serial});
	}

	private long selectLong(String column, String serial) {
		Cursor c = select(column, serial);
		try {
			return c.moveToFirst() ? c.getLong(0) : 0;
		} finally {
			c.close();
		}
	}
}
