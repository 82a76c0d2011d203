/*
 * Sorts authenticator records into groups keyed by the type strings "2" through "256", and lets
 * callers walk the non-empty groups in a fixed order. Records are first registered by
 * authenticatorId through putRecord. addFromInfo then looks up each AuthenticatorInfo by its AAID
 * and files the matching record, with that info, into the group for its typeBits. Groups are
 * created lazily, so countGroups and the firstGroup/nextGroup walk see only types that have been
 * routed at least once. The walk position lives in searchIndex, which all callers share.
 */
package com.dalleria.touchen.onepass.sdk.structs;

import android.content.Context;

import com.priretec.fido.uaf.protocol.AuthenticatorInfo;

import java.util.HashMap;

public class AuthenticatorRouter {
    /**
     * FLAG_1, FLAG_512 and FLAG_1024 are not in flagKeys and have no group field. Records with
     * these type strings match no switch case and are not stored.
     */
    public final static String FLAG_1 = "1";
    public final static String FLAG_2 = "2";
    public final static String FLAG_4 = "4";
    public final static String FLAG_8 = "8";
    public final static String FLAG_16 = "16";
    public final static String FLAG_32 = "32";
    public final static String FLAG_64 = "64";
    public final static String FLAG_128 = "128";
    public final static String FLAG_256 = "256";
    public final static String FLAG_512 = "512";
    public final static String FLAG_1024 = "1024";

    /**
     * Index into flagKeys of the next slot nextGroup will look at; firstGroup sets it back to 0.
     */
    private int searchIndex = 0;
    /**
     * Sets the order used by countGroups and the group walk: ascending numeric value from "2" to
     * "256".
     */
    private String flagKeys[] = new String[]{
            FLAG_2,
            FLAG_4,
            FLAG_8,
            FLAG_16,
            FLAG_32,
            FLAG_64,
            FLAG_128,
            FLAG_256
    };

    /**
     * Each group field stays null until a record of its type is routed to it.
     */
    AuthenticatorList flag2Group = null;
    AuthenticatorList flag4Group = null;
    AuthenticatorList flag8Group = null;
    AuthenticatorList flag16Group = null;
    AuthenticatorList flag32Group = null;
    AuthenticatorList flag64Group = null;
    AuthenticatorList flag128Group = null;
    AuthenticatorList flag256Group = null;

    /**
     * Filled only by putRecord. A second record with the same authenticatorId replaces the first.
     */
    private HashMap<String, AuthRecord> recordsById;

    private Context context;

    /**
     * Counts the non-null group fields. For example, records only of types "2" and "64" give 2.
     */
    public int countGroups()
    {
        int count = 0;
        int flen = flagKeys.length;
        for(int i=0; i<flen; i++)
        {
            AuthenticatorList list = getGroup(flagKeys[i]);
            if (list!=null) count++;
        }
        return count;
    }

    public AuthenticatorRouter(Context context)
    {
        searchIndex = 0;
        recordsById = new HashMap<String, AuthRecord>();
        this.context = context;
    }

    /**
     * A null typeBits throws NullPointerException in the string switch, and a value outside the
     * eight keys is ignored. With a null info the group is still created but gets nothing, so
     * countGroups and nextGroup report it as an empty group.
     */
    public void addRecord(AuthRecord record, AuthenticatorInfo info)
    {
        switch (record.typeBits)
        {
            case FLAG_2:
                if (flag2Group==null) flag2Group = new AuthenticatorList(FLAG_2, context);
                flag2Group.addRecordWithInfo(record, info);
                break;
            case FLAG_4:
                if (flag4Group==null) flag4Group = new AuthenticatorList(FLAG_4, context);
                flag4Group.addRecordWithInfo(record, info);
                break;
            case FLAG_8:
                if (flag8Group==null) flag8Group = new AuthenticatorList(FLAG_8, context);
                flag8Group.addRecordWithInfo(record, info);
                break;
            case FLAG_16:
                if (flag16Group==null) flag16Group = new AuthenticatorList(FLAG_16, context);
                flag16Group.addRecordWithInfo(record, info);
                break;
            case FLAG_32:
                if (flag32Group==null) flag32Group = new AuthenticatorList(FLAG_32, context);
                flag32Group.addRecordWithInfo(record, info);
                break;
            case FLAG_64:
                if (flag64Group==null) flag64Group = new AuthenticatorList(FLAG_64, context);
                flag64Group.addRecordWithInfo(record, info);
                break;
            case FLAG_128:
                if (flag128Group==null) flag128Group = new AuthenticatorList(FLAG_128, context);
                flag128Group.addRecordWithInfo(record, info);
                break;
            case FLAG_256:
                if (flag256Group==null) flag256Group = new AuthenticatorList(FLAG_256, context);
                flag256Group.addRecordWithInfo(record, info);
                break;
        }
    }

    /**
     * Routes the same way as addRecord but adds no info, so the group's records list grows while
     * authenticatorInfos does not.
     */
    public void addGroupRecord(AuthRecord record)
    {
        switch (record.typeBits)
        {
            case FLAG_2:
                if (flag2Group==null) flag2Group = new AuthenticatorList(FLAG_2, context);
                flag2Group.addRecord(record);
                break;
            case FLAG_4:
                if (flag4Group==null) flag4Group = new AuthenticatorList(FLAG_4, context);
                flag4Group.addRecord(record);
                break;
            case FLAG_8:
                if (flag8Group==null) flag8Group = new AuthenticatorList(FLAG_8, context);
                flag8Group.addRecord(record);
                break;
            case FLAG_16:
                if (flag16Group==null) flag16Group = new AuthenticatorList(FLAG_16, context);
                flag16Group.addRecord(record);
                break;
            case FLAG_32:
                if (flag32Group==null) flag32Group = new AuthenticatorList(FLAG_32, context);
                flag32Group.addRecord(record);
                break;
            case FLAG_64:
                if (flag64Group==null) flag64Group = new AuthenticatorList(FLAG_64, context);
                flag64Group.addRecord(record);
                break;
            case FLAG_128:
                if (flag128Group==null) flag128Group = new AuthenticatorList(FLAG_128, context);
                flag128Group.addRecord(record);
                break;
            case FLAG_256:
                if (flag256Group==null) flag256Group = new AuthenticatorList(FLAG_256, context);
                flag256Group.addRecord(record);
                break;
        }
    }

    /**
     * putRecord must run before this call, because only registered records are found. An info with
     * a null AAID, or with an unregistered AAID, is skipped.
     */
    public void addFromInfo(AuthenticatorInfo info)
    {
        String aaid = info.getAaid();
        if(aaid!=null){
            AuthRecord record = recordsById.get(aaid);
            if (record!=null) addRecord(record, info);
        }
    }

    /**
     * Starts the walk over from type "2". Call this before nextGroup to begin a fresh pass.
     */
    public AuthenticatorList firstGroup()
    {
        searchIndex = 0;

        return nextGroup();
    }

    /**
     * Moves searchIndex past empty slots until it finds a group. With groups only at "4" and
     * "128", the first call returns "4" and leaves the index at 2. The next returns "128" and
     * leaves it at 7. After that the method returns null until firstGroup is called.
     */
    public AuthenticatorList nextGroup()
    {
        AuthenticatorList group = null;
        for(int flen = flagKeys.length; searchIndex<flen;)
        {
            group = getGroup(flagKeys[searchIndex]);
            searchIndex++;
            if (group!=null) break;
        }
        return group;
    }

    /**
     * Maps a type string to its group field; a key outside the eight cases gives null.
     */
    private AuthenticatorList getGroup(String key)
    {
        AuthenticatorList group = null;
        switch (key)
        {
            case FLAG_2:
                group = flag2Group;
                break;
            case FLAG_4:
                group = flag4Group;
                break;
            case FLAG_8:
                group = flag8Group;
                break;
            case FLAG_16:
                group = flag16Group;
                break;
            case FLAG_32:
                group = flag32Group;
                break;
            case FLAG_64:
                group = flag64Group;
                break;
            case FLAG_128:
                group = flag128Group;
                break;
            case FLAG_256:
                group = flag256Group;
                break;
        }
        return group;
    }

    /**
     * Keyed by authenticatorId. addFromInfo later looks the record up by an info's AAID.
     */
    public void putRecord(AuthRecord record)
    {
        recordsById.put(record.authenticatorId, record);
    }
}
