/*
 * Keeps credential rows in one SQLite table through SQLiteOpenHelper, keyed by the first argument
 * of insertRecord, which deleteRecord, updateRecord and queryValue match on. Each method opens the
 * database, runs one statement and closes it again, so no connection is held between calls.
 * Insert, delete and update reject null or empty strings by returning errorCode without touching
 * the database.
 */
package com.dalleria.touchen.onepass.sdk.crypto;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalleria.touchen.onepass.sdk.exception.ResultCodeException;
import com.dalleria.touchen.onepass.sdk.structs.AuthStrings;
import com.dalleria.touchen.onepass.sdk.common.Logger2;

public class CredentialDatabase extends SQLiteOpenHelper
{
    private static final int DB_VERSION = 1;
    private static final String defaultValue = "";
    /**
     * Returned by insertRecord, deleteRecord and updateRecord when a required argument is null or
     * empty; it is public and static, so a change applies to every instance.
     */
    public static int errorCode = 6028;
    /**
     * Set by both constructors and used as the table name in every statement and in onCreate.
     */
    private String tableName;

    /**
     * All six arguments must be non-empty. The second argument fills the same column that
     * updateRecord later overwrites, and SQLiteDatabase.insert returns the new row id or -1 if the
     * row could not be written.
     */
    public long insertRecord(String s, String value, String signature, String s3, String counter, String publicKeyData)
    {
        long l;
        if(s == null || s.equals("")) {
        	return ((long) errorCode);
        }
        if(value == null || value.equals("")) {
        	return ((long) errorCode);
        } 
        if(signature == null || signature.equals("")) {
        	return ((long) errorCode);
        }
        if(s3 == null || s3.equals("")) {
        	return ((long) errorCode);
        }
        if(counter == null || counter.equals("")) {
        	return ((long) errorCode);
        }
        if(publicKeyData == null || publicKeyData.equals("")) {
        	return ((long) errorCode);
        }
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put(ResultCodeException.decodeString(""), s);
        contentvalues.put(AuthStrings.xorDecode(""), value);
        contentvalues.put("", signature);
        contentvalues.put(ResultCodeException.decodeString(""), s3);
        contentvalues.put("", counter);
        contentvalues.put("", publicKeyData);
        l = sqlitedatabase.insert(tableName, null, contentvalues);
        contentvalues.clear();
        sqlitedatabase.close();
        return l;
    }

    public CredentialDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int i)
    {
        super(context, name, factory, i);
        tableName = "";
    }

    /**
     * Version 1 matches DB_VERSION; onUpgrade is empty, so raising the version would leave the
     * existing table as it is.
     */
    public CredentialDatabase(Context context)
    {
        super(context, "", null, 1);
        tableName = "";
    }

    public int deleteRecord(String s)
    {
        Logger2.logMessage(AuthStrings.xorDecode(""));
        if(s == null || s.equals(""))
            return errorCode;
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        // The where clause binds s as its only argument; the result is the number of rows removed,
        // 0 if none matched.
        int i = sqlitedatabase.delete(tableName, ResultCodeException.decodeString(""), new String[] {
            s
        });
        sqlitedatabase.close();
        return i;
    }

    public int updateRecord(String s, String s1)
    {
        if(s == null || s.equals(""))
            return errorCode;
        if(s1 == null || s1.equals(""))
            return errorCode;
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put(AuthStrings.xorDecode(""), s1);
        String s3 = ResultCodeException.decodeString("");
        String as[] = {
            s
        };
        // Only the one column is changed, in every row whose key matches s; the count of changed
        // rows is returned.
        int i = sqlitedatabase.update(tableName, contentvalues, s3, as);
        contentvalues.clear();
        sqlitedatabase.close();
        return i;
    }

    public int deleteAll()
    {
        Logger2.logMessage(AuthStrings.xorDecode(""));
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        int i = sqlitedatabase.delete(tableName, null, null);
        sqlitedatabase.close();
        return i;
    }

    // Returns the last matching value, or "" when none is found
    public String queryValue(String s)
    {
        if(s == null || s.equals(""))
            return "";
        String result = "";
        SQLiteDatabase sqlitedatabase = getReadableDatabase();
        // The query text is a decoded prefix, the table name and a decoded suffix, with s bound as
        // its single parameter.
        Cursor cursor = sqlitedatabase.rawQuery((new StringBuilder()).insert(0, ResultCodeException.decodeString("")).append(tableName).append(AuthStrings.xorDecode("")).toString(), new String[] {
            s
        });
        if(cursor != null)
        {
            String s1 = "";
            // Each row overwrites s1, so only the first column of the last row survives; with rows
            // "a" then "b" the result is "b".
            while(cursor.moveToNext())
                s1 = cursor.getString(0);
            cursor.close();
            sqlitedatabase.close();
            // A value equal to the decoded marker string is reported as empty, the same as when
            // nothing matched.
            result = s1.equals(ResultCodeException.decodeString("")) ? "" : s1;
        }
        return result;
    }

    @Override
    public void onCreate(SQLiteDatabase sqlitedatabase)
    {
        // Runs once, when the database file is first created, building the table's DDL from two
        // decoded parts around the table name.
        String s = (new StringBuilder()).insert(0, ResultCodeException.decodeString("")).append(tableName).append(AuthStrings.xorDecode("")).toString();
        sqlitedatabase.execSQL(s);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j)
    {
    }

}
