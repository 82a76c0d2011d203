package app.payment;

import app.text.StringDecoder;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kr.co.dorrivio.smartpay.common.aes.AES;

public class TransactionStore extends SQLiteOpenHelper implements LabelConstants {

    public static final String TAG = TransactionStore.class.getSimpleName();
    private static TransactionStore instance;
    private static final Object LOCK = new Object();

    private static final int DB_VERSION = 1;
    private static String databaseName = StringDecoder.decode("", '\u00c7', '\u0002');
    private AES cipher = new AES();

    private TransactionStore(Context context) {
        super(context, StringDecoder.decodeExtended("", '\u00d9', 'k', '\u0001'), null, DB_VERSION);
    }

    /** 싱글톤 TransactionStore 객체를 생성한다.
     * @param context 컨텍스트.
     * @return 싱글톤 TransactionStore 객체.
     */
    public static TransactionStore getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new TransactionStore(context.getApplicationContext());
            }
        }
        return instance;
    }

    /** 6개월 전 시각을 조건 값으로 하여 레코드를 제거한다. */
    public void deleteOldRecords() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -6);

        deleteRows(StringDecoder.decodeExtended("", '\u009b', '\u0011', '\u0002'),
                new String[]{String.valueOf(cal.getTimeInMillis())});
    }

    /** 조건에 맞는 레코드의 개수를 반환한다.
     * @return 레코드 개수.
     */
    public int countRecords() {
        int count;

        String whereClause = StringDecoder.decodeExtended("", '\u00e6', '\u00ce', '\u0003');
        String[] whereArgs = new String[1];
        whereArgs[0] = StringDecoder.decode("", '\u0097', '\u0005');

        List<PushMessage> records = queryRecords(false, null, whereClause, whereArgs, null, null);
        count = records.size();
        return count;
    }

    /** 지정된 값을 조건으로 메시지를 검색한다.
     * @param value 검색 값.
     * @return 검색된 메시지, 없으면 null.
     */
    public PushMessage findRecord(String value) {
        List<PushMessage> records = queryRecords(false, null,
                StringDecoder.decodeExtended("", 'd', 'F', '\u0002'), new String[]{value}, null, null);

        if (records.size() > 0) {
            return records.get(0);
        }
        return null;
    }

    /** 특정 request id를 가진 메시지를 삭제한다.
     * @param requestId request id.
     */
    public void deleteRecord(String requestId) {
        PushMessage msg = findRecord(requestId);
        if (msg == null) {
            return;
        }
        deleteRows(StringDecoder.decode("", '`', '\0'), new String[]{String.valueOf(msg.getTimestamp())});
    }

    /** 요청 ID 와 연관된 요청 본문을 리턴한다.
     * @param requestId 요청 id.
     * @return 요청 본문.*/
    public String getRecordValue(String requestId) {
        PushMessage msg = findRecord(requestId);
        if (msg == null) {
            return "";
        }
        List<PushMessage> records = queryRecords(false, null, StringDecoder.decode("", '\u00ed', '\0'),
                new String[]{String.valueOf(msg.getTimestamp())}, StringDecoder.decode("", '\u00bc', '\0'),
                StringDecoder.decode("", 'A', '\0'));

        if (records.size() > 0) {
            return records.get(0).getPayload();
        }
        return "";
    }

    /** 요청 ID 에 해당하는 레코드에 현재 시각을 기록한다.
     * @param requestId 요청 id.
     */
    public void touchRecord(String requestId) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decodeExtended("", '6', '\u00e0', '\u0002'), System.currentTimeMillis());
        updateRecord(requestId, values);
    }

    /** 특정 요청을 저장한다.
     * @param msg 요청 메시지.
     * @return 아이템 아이디.
     */
    public long saveRecord(PushMessage msg) {
        return insertRecord(toContentValues(msg));
    }

    /** 요청 ID 와 연관된 레코드를 정렬 조건으로 조회하여 첫 번째 요청 본문을 리턴한다.
     * @param requestId 요청 id.
     * @return 요청 본문.
     */
    public String getSortedValue(String requestId) {
        String result = "";
        PushMessage msg = findRecord(requestId);
        if (msg == null) {
            return result;
        }

        String whereClause = StringDecoder.decode("", '\u00e1', '\u0005');
        String[] whereArgs = new String[]{String.valueOf(msg.getTimestamp())};
        String orderBy = StringDecoder.decodeExtended("", 'j', '\u0019', '\u0003');
        String limit = StringDecoder.decode("", '\u00b9', '\u0003');
        List<PushMessage> records = queryRecords(false, null, whereClause, whereArgs, orderBy, limit);

        if (records.size() > 0) {
            result = records.get(0).getPayload();
        }
        return result;
    }

    /** 저장된 레코드를 조회한다.
     * @return 메시지 리스트.
     */
    public List<PushMessage> listRecords() {
        return queryRecords(false, null, StringDecoder.decode("", '%', '\u0005'), new String[]{currentKey()},
                StringDecoder.decodeExtended("", '\u00ba', '!', '\u0001'), StringDecoder.decode("", '_', '\u0005'));
    }

    private PushMessage cursorToRecord(Cursor cursor) {
        PushMessage message = new PushMessage();

        try {
            message.setTitle(cipher.AES_Decrypt(cursor.getString(1)));
            message.setMessage(cipher.AES_Decrypt(cursor.getString(2)));
            message.setImageUrl(cipher.AES_Decrypt(cursor.getString(3)));
            message.setPayload(cursor.getString(4));
            message.setSender(cipher.AES_Decrypt(cursor.getString(5)));
            message.setPushTag(cipher.AES_Decrypt(cursor.getString(6)));
            message.setSummary(cipher.AES_Decrypt(cursor.getString(7)));
            message.setDetail(cipher.AES_Decrypt(cursor.getString(8)));
            message.setBody(cipher.AES_Decrypt(cursor.getString(9)));
            message.setIconUrl(cipher.AES_Decrypt(cursor.getString(10)));
            message.setUrl(cipher.AES_Decrypt(cursor.getString(11)));
            message.setMsgId(cursor.getLong(12));
            message.setTimestamp(cursor.getLong(13));
        } catch (Exception e) {
        }

        return message;
    }

    private String currentKey() {
        String key = "";
        try {
            key = cipher.AES_Encrypt(StringDecoder.decodeExtended("", '\'', '#', '\0'));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    /** 지정된 content values 으로 메시지를 저장한다.
     * @param content 컨텐츠 값.
     * @return 아이템 아이디.
     */
    private long insertRecord(ContentValues content) {
        return getWritableDatabase().insert(StringDecoder.decodeExtended("", '\u00a4', '\u009f', '\u0003'), null, content);
    }

    /** 기존 레코드의 값을 갱신한다.
     * @param requestId 변경할 요청 id.
     * @param content 변경 값.
     */
    private void updateRecord(String requestId, ContentValues content) {
        getWritableDatabase().update(StringDecoder.decodeExtended("", 'V', '\u001a', '\u0001'), content,
                StringDecoder.decode("", '\u00c2', '\u0002'), new String[]{requestId});
    }

    private ContentValues toContentValues(PushMessage message) {
        ContentValues v = new ContentValues();
        try {
            v.put(StringDecoder.decodeExtended("", ':', '\u00c6', '\u0002'), cipher.AES_Encrypt(message.getTitle()));
            v.put(StringDecoder.decode("", '\u00a1', '\u0001'), cipher.AES_Encrypt(message.getImageUrl()));
            v.put(StringDecoder.decode("", '\u0091', '\u0004'), cipher.AES_Encrypt(message.getMessage()));
            v.put(StringDecoder.decode("", '\u00cf', '\u0001'), message.getPayload());
            v.put(StringDecoder.decode("", '\u008f', '\u0005'), cipher.AES_Encrypt(message.getSender()));
            v.put(StringDecoder.decodeExtended("", '\u00cc', '9', '\u0003'), cipher.AES_Encrypt(message.getPushTag()));
            v.put(StringDecoder.decode("", '\u0084', '\u0001'), cipher.AES_Encrypt(message.getSummary()));
            v.put(StringDecoder.decodeExtended("", '\u00ff', '\u00c1', '\0'), cipher.AES_Encrypt(message.getDetail()));
            v.put(StringDecoder.decode("", '/', '\0'), cipher.AES_Encrypt(message.getBody()));
            v.put(StringDecoder.decode("", '\u00cd', '\u0001'), cipher.AES_Encrypt(message.getIconUrl()));
            v.put(StringDecoder.decode("", '\u00c8', '\u0003'), cipher.AES_Encrypt(message.getUrl()));

            v.put(StringDecoder.decodeExtended("", '1', '<', '\u0003'), message.getMsgId());
            v.put(StringDecoder.decode("", '\u0098', '\u0004'), message.getTimestamp());
        } catch (Exception e) {
        }
        return v;
    }

    /** 조건에 맞는 레코드를 제거한다.
     * @param where 제거할 레코드 조건.
     * @param args 필요한 인자값들.
     * @return 삭제된 로우 개수.
     */
    private int deleteRows(String where, String[] args) {
        SQLiteDatabase db = getWritableDatabase();
        return db.delete(StringDecoder.decode("", '\u00de', '\u0003'), where, args);
    }

    public List<PushMessage> queryRecords(boolean distinct, String[] column, String where, String[] args, String order, String limit) {
        List<PushMessage> messages = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        String table = StringDecoder.decode("", 'U', '\u0003');

        Cursor cursor = db.query(distinct, table, column, where, args, null,  null, order,  limit);

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                PushMessage msg = cursorToRecord(cursor);
                messages.add(msg);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return messages;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(StringDecoder.decodeExtended("", ';', '\u00e9', '\0'));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(StringDecoder.decode("", '\u00ca', '\u0004'));
        onCreate(db);
    }
}
