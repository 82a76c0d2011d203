/*
 * Keeps one group of authenticator records that share a type string, with a parallel list of
 * AuthenticatorInfo entries. It also holds a status number that DeviceUtils.getResourceId looks up
 * once, when the group is built. AuthenticatorRouter creates one group per type and fills it
 * through addRecord or addRecordWithInfo. Both lists are null until the first add. They stay
 * index-aligned only if every record comes in through addRecordWithInfo.
 */
package com.dalleria.touchen.onepass.sdk.structs;

import android.content.Context;

import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.util.Base64Helper;

import java.util.ArrayList;

public class AuthenticatorList {

    /**
     * Null until the first add; recordCount treats null as zero.
     */
    public ArrayList<AuthRecord> records= null;

    /* typeBits */
    public String groupType = null;
    /**
     * Set only by loadStatus in the constructor; it stays 0 when no context was supplied.
     */
    public int status;
    public ArrayList<AuthenticatorInfo> authenticatorInfos = null;

    /**
     * Read only by loadStatus for the resource lookup.
     */
    private Context context = null;

    /**
     * Chooses the lookup arguments by type string and stores the id that DeviceUtils returns. The
     * types "256" and "32" and any unrecognised value share the default branch.
     */
    private void loadStatus(String flag)
    {
        // Without a context the lookup cannot run, so the method logs and leaves status at 0.
        if (context==null)
        {
            com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(AuthStrings.xorDecode(""));
            return;
        }

        switch(flag)
        {
            case AuthenticatorRouter.FLAG_2:
                status = com.dalleria.touchen.onepass.sdk.common.DeviceUtils.getResourceId(Base64Helper.unscramble(""), AuthStrings.xorDecode(""), context);
                break;
            case AuthenticatorRouter.FLAG_4:
                status = com.dalleria.touchen.onepass.sdk.common.DeviceUtils.getResourceId(Base64Helper.unscramble(""), AuthStrings.xorDecode(""), context);
                break;
            case AuthenticatorRouter.FLAG_8:
                status = com.dalleria.touchen.onepass.sdk.common.DeviceUtils.getResourceId(Base64Helper.unscramble(""), AuthStrings.xorDecode(""), context);
                break;
            case AuthenticatorRouter.FLAG_16:
                status = com.dalleria.touchen.onepass.sdk.common.DeviceUtils.getResourceId(Base64Helper.unscramble(""), AuthStrings.xorDecode(""), context);
                break;
            case AuthenticatorRouter.FLAG_64:
                status = com.dalleria.touchen.onepass.sdk.common.DeviceUtils.getResourceId(Base64Helper.unscramble(""), AuthStrings.xorDecode(""), context);
                break;
            case AuthenticatorRouter.FLAG_128:
                status = com.dalleria.touchen.onepass.sdk.common.DeviceUtils.getResourceId(Base64Helper.unscramble(""), AuthStrings.xorDecode(""), context);
                break;
            case AuthenticatorRouter.FLAG_256:
            case AuthenticatorRouter.FLAG_32:
            default:
                status = com.dalleria.touchen.onepass.sdk.common.DeviceUtils.getResourceId(Base64Helper.unscramble(""), AuthStrings.xorDecode(""), context);
                break;
        }
    }

    /**
     * The context must be stored before loadStatus runs, because loadStatus reads the field. When
     * context is non-null, a null flag makes the string switch throw NullPointerException.
     */
    public AuthenticatorList(String flag, Context context)
    {
        groupType = flag;
        this.context = context;
        loadStatus(flag);
    }

    public void addRecord(AuthRecord record)
    {
        if (records==null) records = new ArrayList<AuthRecord>();
        records.add(record);
    }

    public void addRecordWithInfo(AuthRecord record, AuthenticatorInfo info)
    {
        // If either argument is null, nothing is added to either list, so on this path both lists
        // grow together.
        if ((record==null)||(info==null))
        {
            com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(Base64Helper.unscramble(""));
            return;
        }
        addRecord(record);
        if(authenticatorInfos==null) authenticatorInfos = new ArrayList<AuthenticatorInfo>();
        authenticatorInfos.add(info);
    }

    public AuthRecord getRecord(int index)
    {
        // Returns null only when no record was ever added. An index outside the list throws
        // IndexOutOfBoundsException from ArrayList.get.
        if ((records==null) || (records.size()<0)) return null;
        return records.get(index);
    }

    /**
     * An index here matches the same index in records only when every add used addRecordWithInfo.
     */
    public AuthenticatorInfo getInfo(int index)
    {
        if ((authenticatorInfos==null) || (authenticatorInfos.size()<0)) return null;
        return authenticatorInfos.get(index);
    }

    public int recordCount()
    {
        int c = (records==null) ? 0 : records.size();
        return c;
    }
}
