package app.payment;

import app.text.StringDecoder;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brarelia.smartpay.vcp.AccountInfo;

import java.util.ArrayList;

import kr.co.dorrivio.smartpay.common.L;

public class AccountDatabase extends SQLiteOpenHelper {
    private static final int DB_VERSION = 1;
    public static String accountTableCode = "";
    private static String dbFileNameCode = "";
    private static SQLiteDatabase db;
    public static String lookupCode = "";
    private static final String TAG = AccountDatabase.class.getSimpleName();
    public static String typeColumnCode = "";
    public static String valueColumnCode = "";
    private Context context;
    private AesCipher encryptor = null;

    static {
        dbFileNameCode = StringDecoder.transformInterned(dbFileNameCode, '\\', '\u0000');
        lookupCode = StringDecoder.transformInterned(lookupCode, 'Ç', '\u0003');
        valueColumnCode = StringDecoder.decode(valueColumnCode, '|', '^', '\u0002');
        typeColumnCode = StringDecoder.transformInterned(typeColumnCode, 'ï', '\u0002');
        accountTableCode = StringDecoder.transformInterned(accountTableCode, '\u0010', '\u0000');
    }

    public AccountDatabase(Context context) {
        super(context, StringDecoder.transformInterned("", '¹', '\u0005'), null, DB_VERSION);
        this.context = context;
        this.encryptor = new AesCipher();
        this.encryptor.initKey();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        l1:
        while (true) {
            switch (1) {
                case 0:
                    continue;
                case 1:
                    break;
                default:
                    while (true) {
                        switch (0) {
                            case 0:
                                db.execSQL(StringDecoder.transformInterned("", '\u001d', '\u0000'));
                                return;
                            case 1:
                                continue l1;
                            default:
                                continue;
                        }
                    }
            }
            db.execSQL(StringDecoder.transformInterned("", '\u001d', '\u0000'));
            return;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL(StringDecoder.transformInterned("", '¢', '\u0004'));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                throw e2;
            }
        }
        try {
            onCreate(db);
        } catch (Exception e3) {
            throw e3;
        }
    }

    public void openWritable() {
        if (db != null && db.isOpen()) {
            db.close();
            db = null;
        }
        try {
            db = getWritableDatabase();
            L.p(TAG, StringDecoder.transformInterned("", '\u0083', '\u0002'));
        } catch (Exception e) {
            e.printStackTrace();
            L.p(TAG, StringDecoder.transformInterned("", '@', '\u0000') + e.getMessage());
        }
    }

    public void closeDatabase() {
        if (db != null) {
            db.close();
        }
        l1:
        while (true) {
            switch (1) {
                case 0:
                    continue;
                case 1:
                    break;
                default:
                    while (true) {
                        switch (1) {
                            case 0:
                                continue l1;
                            case 1:
                                db = null;
                                return;
                            default:
                                continue;
                        }
                    }
            }
            db = null;
            return;
        }
    }

    private void clearTables() {
        try {
            openWritable();
            if (db == null) {
                try {
                    closeDatabase();
                } catch (Exception e) {
                    throw e;
                }
            }
            try {
                db.execSQL(StringDecoder.transformInterned("", 'õ', '\u0005'));
            } catch (Exception e2) {
                try {
                    e2.printStackTrace();
                } catch (Exception e3) {
                    throw e3;
                }
            }
            try {
                closeDatabase();
            } catch (Exception e4) {
                throw e4;
            }
        } catch (Exception e5) {
            throw e5;
        }
    }

    public void clearAll() {
        openWritable();
        db.delete(StringDecoder.transformInterned("", '±', '\u0003'), null, null);
        closeDatabase();
    }

    public long insertAccount(String name, String number, String password, String phoneNumber, String transportCard, String creditCardName) {
        long rowId = -1;
        openWritable();
        ContentValues values = new ContentValues();
        values.put(StringDecoder.transformInterned("", '¦', '\u0005'), name);
        values.put(StringDecoder.transformInterned("", '[', '\u0005'), this.encryptor.encrypt(number));
        values.put(StringDecoder.decode("", 'Õ', 'ô', '\u0000'), this.encryptor.encrypt(password));
        values.put(StringDecoder.decode("", 'F', 'D', '\u0000'), this.encryptor.encrypt(phoneNumber));
        values.put(StringDecoder.transformInterned("", 'Â', '\u0002'), StringDecoder.decode("", '¤', '\u0011', '\u0003'));
        if (!(number == null || number.equals("") || password == null || password.equals("") || phoneNumber == null)) {
            if (phoneNumber.equals(StringDecoder.transformInterned("", '½', '\u0005'))) {
                values.put(StringDecoder.transformInterned("", '\u0012', '\u0003'), this.encryptor.encrypt(""));
                values.put(StringDecoder.transformInterned("", 't', '\u0003'), this.encryptor.encrypt(""));
                rowId = db.insert(StringDecoder.decode("", 'Ë', '\u001c', '\u0000'), null, values);
            } else if (phoneNumber.equals(StringDecoder.decode("", 'é', 'Ç', '\u0000'))) {
                if (transportCard.substring(0, 5).equals(StringDecoder.transformInterned("", 'ß', '\u0000'))) {
                    values.put(StringDecoder.transformInterned("", 'µ', '\u0001'), this.encryptor.encrypt(transportCard));
                    values.put(StringDecoder.transformInterned("", 'X', '\u0003'), this.encryptor.encrypt(""));
                    rowId = db.insert(StringDecoder.transformInterned("", '\"', '\u0003'), null, values);
                }
            } else if (phoneNumber.equals(StringDecoder.transformInterned("", 'ß', '\u0004'))) {
                if (transportCard.substring(0, 7).equals(StringDecoder.decode("", '^', '|', '\u0003'))) {
                    values.put(StringDecoder.decode("", 'c', '\"', '\u0003'), this.encryptor.encrypt(transportCard));
                    values.put(StringDecoder.transformInterned("", '_', '\u0000'), this.encryptor.encrypt(""));
                    rowId = db.insert(StringDecoder.transformInterned("", '«', '\u0005'), null, values);
                }
            } else if (phoneNumber.equals(StringDecoder.transformInterned("", 'a', '\u0001'))) {
                if (!(transportCard == null || transportCard.equals(""))) {
                    values.put(StringDecoder.transformInterned("", 'd', '\u0002'), this.encryptor.encrypt(""));
                    values.put(StringDecoder.transformInterned("", 'T', '\u0002'), this.encryptor.encrypt(transportCard));
                    rowId = db.insert(StringDecoder.decode("", 'Ç', '\u009a', '\u0000'), null, values);
                }
            }
            int count = 0;
            Cursor cursor = db.rawQuery(StringDecoder.transformInterned("", 'à', '\u0003'), null);
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
            if (count > 10) {
                db.execSQL(StringDecoder.transformInterned("", '\u0084', '\u0000'));
            }
        }
        closeDatabase();
        Intent accountInfoUpdatedIntent = new Intent(StringDecoder.decode("", 'É', 'r', '\u0002'));
        this.context.sendBroadcast(accountInfoUpdatedIntent);
        return rowId;
    }

    public void deleteTable(String tableName) {
        openWritable();
        db.delete(tableName, null, null);
        closeDatabase();
    }

    public ArrayList<AccountInfo> loadAccounts() {
        ArrayList<AccountInfo> list = null;
        try {
            L.p(TAG, StringDecoder.decode("", 'Ü', '9', '\u0003'));
            try {
                openWritable();
                Cursor cursor;
                boolean result;
                try {
                    cursor = db.rawQuery(StringDecoder.transformInterned("", 'Ä', '\u0004'), null);
                    if (cursor == null) {
                        closeDatabase();
                        return list;
                    }
                    result = cursor.moveToFirst();
                } catch (Exception e2) {
                    throw e2;
                }
                if (result) {
                    cursor.getCount();
                    list = new ArrayList();
                    cursor.close();
                    closeDatabase();
                    return list;
                }
                cursor.close();
                closeDatabase();
                return list;
            } catch (Exception e3) {
                throw e3;
            }
        } catch (Exception e4) {
            throw e4;
        }
    }
}
