/*
 * Stores push messages in a local SQLite database through SQLiteOpenHelper, encrypting message
 * fields with a DataCipher before insert and decrypting them on read. Each public operation opens
 * a fresh writable handle in the shared static field, runs its query or statement, reads what it
 * needs, and closes the handle before returning. insertRecord checks the message, stores it in one
 * of four ways chosen by content type, runs a further statement when a count query returns more
 * than 10, and always sends a broadcast. readMessage, getMessages and the count methods read rows
 * back, and all SQL text, table and column names come from StringDecoder at runtime.
 */
package app.payment;

import app.text.StringDecoder;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.brarelia.smartpay.SHSmartPay;

import java.util.ArrayList;
import java.util.Calendar;

import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.model.PushMsgInfo;

public class PushDbHelper extends SQLiteOpenHelper {
    private static final String TAG = PushDbHelper.class.getSimpleName();


    public static String sharedPrefix = StringDecoder.decode("", (char) 249, (char) 134, (char) 1);
    private static final int DB_VERSION = 1;
    private static String dbName = StringDecoder.decode("", (char) 221, (char) 227, (char) 2);

    /**
     * Static, so every instance shares one handle; openDatabase replaces it and closeDatabase
     * nulls it, so it is only valid between those two calls inside a single method.
     */
    private static SQLiteDatabase database;

    /**
     * Created in the constructor; encrypt and decrypt rely on initKey having run first.
     */
    private DataCipher cipher = null;
    /**
     * Kept only to send the broadcast at the end of insertRecord.
     */
    private Context context;

    public PushDbHelper(Context context) {
        // SQLiteOpenHelper compares DB_VERSION with the stored version on open, so raising it
        // makes onUpgrade run once on the next open.
        super(context, StringDecoder.transformInterned("", (char) 226, (char) 5), null, DB_VERSION);
        this.context = context;
        cipher = new DataCipher();
        cipher.initKey();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Exceptions are logged rather than thrown, so opening the helper does not fail here.
        try {
            db.execSQL(StringDecoder.decode("", '.', (char) 1, (char) 3));
        } catch (Exception e) {
            e.printStackTrace();
            Log.w(TAG, StringDecoder.transformInterned("", '7', (char) 5) + e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        try {
            db.execSQL(StringDecoder.transformInterned("", 'L', (char) 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // onCreate runs after the decoded statement to rebuild the schema; an exception in the
        // first step is printed and ignored, so onCreate still runs.
        onCreate(db);
    }

    /**
     * Puts the key straight into the query text between decoded fragments, and returns the first
     * column of the first row, or "" when the cursor is null or empty; for example, no matching
     * row makes moveToFirst false and gives "".
     */
    public String getStringByKey(String key) {
        openDatabase();
        StringBuilder sb = (new StringBuilder())
                .append( StringDecoder.transformInterned("", (char) 247, (char) 1)).append(key)
                .append( StringDecoder.decode("", (char) 6, (char) 159, (char) 3))
                .append( StringDecoder.transformInterned("", (char) 99, (char) 2))
                .append( StringDecoder.transformInterned("", (char) 239, (char) 3))
                .append( StringDecoder.transformInterned("", (char) 224, (char) 0))
                .append( StringDecoder.transformInterned("", (char) 152, (char) 1))
                .append( StringDecoder.decode("", (char) 147, (char) 24, (char) 3))
                .append( StringDecoder.transformInterned("", (char) 120, (char) 4));
        String strQuery = sb.toString();
        Cursor cursor = database.rawQuery(strQuery, null);
        String strValue = "";
        if (cursor == null) {
            closeDatabase();
            return "";
        }
        if (!cursor.moveToFirst()) {
            cursor.close();
            closeDatabase();
            return "";
        }

        // Read before the cursor and the database are closed, since the value is gone after that.
        strValue = cursor.getString(0);
        cursor.close();
        closeDatabase();
        return strValue;
    }

    @SuppressLint("DefaultLocale")
    public long insertRecord(String key, String msgSbjtNm, String msgTxt, String cotTp, String urlAr, String runAppCode) {
        // Stays -1 when no branch inserts; SQLiteDatabase.insert also returns -1 on error, so
        // callers cannot tell the two cases apart.
        long resultId = -1;
        Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH counts from zero, hence the +1: March gives 2 and is stored as 3. Date
        // and time are formatted separately and joined with a decoded separator below.
        String msgRecvDt = String.format( StringDecoder.decode("",
                (char) 167, (char) 71, (char) 3), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        String msgRecvTm = String.format( StringDecoder.transformInterned("",
                (char) 68, (char) 4), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));

        // Opened after formatting; every path from here reaches closeDatabase before the
        // broadcast.
        openDatabase();
        ContentValues cv = new ContentValues();

        // The key is stored as given, while subject, text and type are encrypted.
        cv.put(StringDecoder.decode("", (char) 255, (char) 246, (char) 0), key);
        cv.put( StringDecoder.transformInterned("",
                (char)132,  (char)3), cipher.encrypt(msgSbjtNm));
        cv.put( StringDecoder.decode("",
                (char)22, (char)219, (char)2), cipher.encrypt(msgTxt));
        cv.put( StringDecoder.transformInterned("",
                (char)194, (char)1), cipher.encrypt(cotTp));
        // This column gets a fixed decoded value, not a parameter.
        cv.put( StringDecoder.transformInterned("",
                (char)161, (char)0), StringDecoder.transformInterned("",
                (char)78, (char)3));
        cv.put( StringDecoder.decode("",
                (char)74, (char)64, (char)0), msgRecvDt + StringDecoder.decode("",
                (char) 130, (char) 44, (char) 2) + msgRecvTm);
        // incomplete messages are neither stored nor counted
        if (msgSbjtNm != null && !msgSbjtNm.equals("") && msgTxt != null && !msgTxt.equals("") && cotTp != null) {
            // Four branches match cotTp against decoded constants; each adds two more encrypted
            // fields, one holding urlAr or an empty string, then inserts. A cotTp matching no
            // branch inserts nothing, but the count check below still runs.
            if (cotTp.equals(StringDecoder.decode("", (char) 116, (char) 210, (char) 2))) {
                cv.put(StringDecoder.transformInterned("", (char) 239, (char) 4), cipher.encrypt(""));
                cv.put( StringDecoder.decode("",
                        (char)28, (char)106, (char)3), cipher.encrypt(""));
                resultId = database.insert(StringDecoder.transformInterned("", (char) 140, (char) 3), null, cv);
            } else if (cotTp.equals(StringDecoder.transformInterned("", (char) 189, (char) 2))) {
                // The length is checked first so substring(0, 5) cannot throw
                // StringIndexOutOfBoundsException; urlAr "abc" has length 3, fails the check, and
                // no row is inserted.
                if (urlAr != null && urlAr.length() >= 5 && urlAr.substring(0, 5).equals(StringDecoder.decode("", (char) 124, (char) 136, (char) 0))) {

                    cv.put(StringDecoder.decode("", (char) 101, (char) 223, (char) 3), cipher.encrypt(urlAr));
                    cv.put(StringDecoder.decode("", (char) 160, (char) 147, (char) 0), cipher.encrypt(""));
                    resultId = database.insert(StringDecoder.transformInterned("", (char) 18, (char) 3), null, cv);
                }


            } else if (cotTp.equals(StringDecoder.decode("", (char) 252, (char) 227, (char) 3))) {
                // Same guard as above with a seven-character prefix.
                if (urlAr != null && urlAr.length() >= 7 && urlAr.substring(0, 7).equals(StringDecoder.transformInterned("", (char) 155, (char) 2))) {
                    cv.put(StringDecoder.decode("", (char) 86, (char) 168, (char) 1), cipher.encrypt(urlAr));
                    cv.put(StringDecoder.decode("", (char) 154, (char) 39, (char) 3), cipher.encrypt(""));
                    resultId = database.insert(StringDecoder.decode("", (char) 170, (char) 216, (char) 1), null, cv);
                }

            } else if (cotTp.equals(StringDecoder.decode("", (char) 218, (char) 215, (char) 3))
                    && urlAr != null && !urlAr.equals("")) {
                // Here a non-empty urlAr is enough, and it goes under the second decoded column,
                // while the two branches above put it under the first.
                cv.put(StringDecoder.transformInterned("", (char)125, (char)4), cipher.encrypt(""));
                cv.put(StringDecoder.transformInterned("", (char)247, (char)1), cipher.encrypt(urlAr));
                resultId = database.insert(StringDecoder.decode("", (char) 1, (char) 240, (char) 2), null, cv);
            }


            // Runs only when the message passed the field check; result stays 0 if the query
            // returns no row.
            Cursor cursor = database.rawQuery(StringDecoder.transformInterned("", (char)125, (char)1), null);
            int result = 0;
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            cursor.close();

            // Only counts above 10 trigger the statement: 11 runs it, 10 does not.
            if(result > 10) {
                database.execSQL(StringDecoder.transformInterned("", (char)207, (char)3));
            }
        }

        closeDatabase();

        // Sent on every call, including when the field check failed and resultId is still -1.
        Intent intent = new Intent(StringDecoder.decode("", (char) 93, (char) 180, (char) 0));
        context.sendBroadcast(intent);

        return resultId;
    }


    /**
     * Puts the key into the query text and returns null when the cursor is null or has no row.
     */
    public PushMsgInfo readMessage(String msgUqeKeyVal) {
        L.p(TAG, StringDecoder.transformInterned("", (char) 101, (char) 4));
        PushMsgInfo rPushMsgInfo = new PushMsgInfo();
        openDatabase();
        String strQuery = StringDecoder.decode("", (char) 207, (char) 239, (char) 1) +
                msgUqeKeyVal + StringDecoder.transformInterned("", (char) 42, (char) 1);

        Cursor cursor = database.rawQuery(strQuery, null);
        if (cursor == null) {
            closeDatabase();
            return null;
        }
        if (!cursor.moveToFirst()) {
            cursor.close();
            closeDatabase();
            return null;
        }

        ContentValues updateRowValue = new ContentValues();
        // The update's where clause is a decoded prefix plus the same key; the number of affected
        // rows is discarded.
        updateRowValue.put(StringDecoder.transformInterned("", (char) 179, (char) 1), StringDecoder.transformInterned("\f", (char) 195, (char) 0));
        database.update( StringDecoder.decode("",
                (char)205,  (char)239, (char)1), updateRowValue,
                StringDecoder.decode("", (char)142,  (char)74, (char)3) + msgUqeKeyVal, null);

        // Indices 0 to 9 must match the column order of the query; columns 3 to 7 are stored
        // encrypted and read as blobs for decrypt, the others as plain strings.
        rPushMsgInfo.setCurrIdx(cursor.getString(0));
        rPushMsgInfo.setMaxCnt(cursor.getString(1));
        rPushMsgInfo.setMsgUqeKeyVal(cursor.getString(2));
        rPushMsgInfo.setMsgSbjtNm(cipher.decrypt(cursor.getBlob(3)));
        rPushMsgInfo.setMsgTxt(cipher.decrypt(cursor.getBlob(4)));
        rPushMsgInfo.setCotTp(cipher.decrypt(cursor.getBlob(5)));
        rPushMsgInfo.setUrlAr(cipher.decrypt(cursor.getBlob(6)));
        rPushMsgInfo.setRunAppCode(cipher.decrypt(cursor.getBlob(7)));
        rPushMsgInfo.setMsgReadFlag(cursor.getString(8));
        rPushMsgInfo.setRecvDate(cursor.getString(9));

        cursor.close();
        closeDatabase();

        return rPushMsgInfo;
    }

    /**
     * Returns null, not an empty list, when the cursor is null or has no rows, so callers must
     * check for null.
     */
    public ArrayList<PushMsgInfo> getMessages() {
        ArrayList<PushMsgInfo> arrMessage = null;
        PushMsgInfo rPushMsgInfo = null;

        L.p(TAG, StringDecoder.decode("", (char) 175, (char) 51, (char) 0));
        openDatabase();
        String strQuery = StringDecoder.transformInterned("", (char) 243, (char) 4);
        Cursor cursor = database.rawQuery(strQuery, null);
        if (cursor == null) {
            closeDatabase();
            return arrMessage;
        }
        if (!cursor.moveToFirst()) {
            cursor.close();
            closeDatabase();
            return arrMessage;
        }

        // The loop runs getCount times from the first row and advances with moveToNext at the end
        // of each pass.
        int cnt = cursor.getCount();
        arrMessage = new ArrayList<PushMsgInfo>();

        for (int i = 0; i < cnt; i++) {
            rPushMsgInfo = new PushMsgInfo();
            // Only four columns are filled here: key, decrypted subject, date and read flag.
            rPushMsgInfo.setMsgUqeKeyVal(cursor.getString(0));
            rPushMsgInfo.setMsgSbjtNm(cipher.decrypt(cursor.getBlob(1)));
            rPushMsgInfo.setRecvDate(cursor.getString(2));
            rPushMsgInfo.setMsgReadFlag(cursor.getString(3));
            arrMessage.add(rPushMsgInfo);
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();

        return arrMessage;
    }

    /**
     * Builds a message from decoded constants, with msgKey prefixed to the subject, and inserts it
     * through the instance returned by a static accessor rather than through this one; the
     * returned id is discarded.
     */
    public void saveMessage(String msgKey) {

        PushDbHelper dbManager = SHSmartPay.getDBManager();

        String msgSbjtNm = msgKey + StringDecoder.transformInterned("", (char)25, (char)3);
        String msgTxt = StringDecoder.decode("", (char)90,  (char)155, (char)2);
        String cotTp = StringDecoder.transformInterned("", (char)176, (char)1);
        String urlAr = StringDecoder.transformInterned("", (char)104, (char)3);
        String runAppCode = StringDecoder.transformInterned("", (char)1, (char)4);

        dbManager.insertRecord(msgKey, msgSbjtNm, msgTxt, cotTp, urlAr, runAppCode);
    }

    /**
     * Returns the first integer of the first row, or 0 when the query yields no row.
     */
    public int getCount() {
        openDatabase();

        int count = 0;
        String strQuery = StringDecoder.transformInterned("", (char)131, (char)2);
        Cursor cursor = database.rawQuery(strQuery, null);

        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }

        cursor.close();

        closeDatabase();

        return count;
    }

    /**
     * Same pattern as getCount with a different decoded query.
     */
    public int getSingleInt() {
        int result = 0;

        openDatabase();

        String strQuery = StringDecoder.decode("", (char)48, (char)138, (char)3);

        Cursor cursor = database.rawQuery(strQuery, null);

        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }

        cursor.close();

        closeDatabase();

        return result;
    }

    /**
     * Closes and nulls any open handle before reopening, so each call starts from a new handle. A
     * failure in getWritableDatabase is only logged and leaves database null.
     */
    public void openDatabase() {
        if(database != null) {
            if (database.isOpen()) {
                database.close();
                database = null;
            }
        }

        try{
            database = getWritableDatabase();
            L.p(TAG, StringDecoder.decode("",
                    (char)94,  (char)227, (char)1));
        } catch (Exception ex) {
            ex.printStackTrace();
            L.p(TAG, StringDecoder.transformInterned("", (char)101, (char)1) + ex.getMessage());
        }
    }

    /**
     * Can be called repeatedly; database is always null afterwards.
     */
    public void closeDatabase() {
        if (database != null)
            database.close();
        database = null;
    }


    /**
     * The argument is passed as the table parameter of delete with a null where clause, so every
     * row of the named table is removed.
     */
    public void deleteWhere(String whereclause) {
        openDatabase();
        database.delete(whereclause, null, null);
        closeDatabase();
    }

    /**
     * Deletes every row of a decoded table; deleteAllRows does the same for another decoded name.
     */
    public void deleteAll() {
        openDatabase();
        database.delete(StringDecoder.decode("", (char) 183, (char) 23, (char) 0), null, null);
        closeDatabase();
    }

    public void deleteAllRows() {
        openDatabase();
        database.delete(StringDecoder.decode("", (char) 53, (char) 241, (char) 1), null, null);
        closeDatabase();
    }

    /**
     * Runs one decoded statement; exceptions are printed and not thrown.
     */
    private void resetTables() {
        openDatabase();

        if (database == null) {
            closeDatabase();
        }
        try {
            database.execSQL(StringDecoder.decode("", (char)148,  (char)190, (char)3));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        closeDatabase();
    }


    /**
     * Same lookup shape as getStringByKey with different fragments. The catch rethrows unchanged;
     * because the body throws only unchecked exceptions, the method needs no throws clause.
     */
    public String getStringValue(String strFlag) {
        try{
            openDatabase();

            StringBuilder sb = (new StringBuilder())
                    .append(StringDecoder.transformInterned("", (char) 105, (char) 5)).append(strFlag)
                    .append(StringDecoder.transformInterned("", (char) 193, (char) 5)).append(StringDecoder.decode("", (char) 194, (char) 3, (char) 2))
                    .append(StringDecoder.transformInterned("", (char) 206, (char) 0))
                    .append(StringDecoder.decode("", (char) 235, (char) 87, (char) 1))
                    .append(StringDecoder.transformInterned("", (char) 105, (char) 3))
                    .append(StringDecoder.transformInterned("", (char) 202, (char) 0))
                    .append(StringDecoder.transformInterned("", (char) 60, (char) 4));
            String strQuery = sb.toString();

            Cursor cursor = database.rawQuery(strQuery, null);
            String strValue = "";
            if (cursor == null) {
                closeDatabase();
                return "";
            }
            if (!cursor.moveToFirst()) {
                cursor.close();
                closeDatabase();
                return "";
            }

            strValue = cursor.getString(0);
            cursor.close();
            closeDatabase();
            return strValue;
        } catch (Exception ex){
            throw ex;
        }

    }
}
