/*
 * Process-wide static store for the current session: user, server address, channel info, session
 * key, client ID and secure-channel context. It also holds two device IDs that are read lazily and
 * cached. Every caller shares the same fields, so a setter here changes what all later getters
 * return. Some setters log the new value with a decoded prefix before storing it.
 */
package com.dalleria.touchen.onepass.sdk.settings;

import com.dalleria.touchen.onepass.sdk.BuildConfig;
import com.priretec.fido.uaf.application.FidoContext;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.dalleria.touchen.onepass.sdk.common.DeviceInfo;
import com.dalleria.touchen.onepass.sdk.common.Logger2;
import com.dalleria.touchen.onepass.sdk.context.InfoSecureChannelContext;
import com.dalleria.touchen.onepass.sdk.structs.AuthenticatorRouter;

public class DeviceSession {

    private static String userId;
    private static String serverAddress;
    private static AuthenticatorRouter channelInfo;
    private static String sessionKey;
    private static String clientId;

    private static String telephonyDeviceId = null;
    private static String cachedDeviceId = null;

    /**
     * Starts at 1 and is read or changed only through the private accessors below.
     */
    private static int sessionState = 1;
    private static InfoSecureChannelContext secureContext;

    public static String getUserId()                     { return userId;                     }
    public static String getServerAddress()              { return serverAddress;              }
    public static AuthenticatorRouter getChannelInfo()                { return channelInfo;                }
    public static String getSessionKey()                 { return sessionKey;                 }
    public static String getClientId()                   { return clientId;                   }

    public static void setSessionKey(String key)         { sessionKey = key;                  }
    public static void setUserId(String userId)          {
        Logger2.logMessage(new StringBuilder().insert(0, BuildConfig.decodeXor("")).append(userId).toString());
        DeviceSession.userId = userId;
    }
    public static void setServerAddress(String address)  { serverAddress = address;           }
    public static void setChannelInfo(AuthenticatorRouter channelInfo) { DeviceSession.channelInfo = channelInfo;            }
    public static void setClientId(String clientId)      {
        Logger2.logMessage(new StringBuilder().insert(0, BuildConfig.decodeXor("")).append(clientId).toString());
        DeviceSession.clientId = clientId;
    }
    /**
     * Clears to an empty string rather than null, so later getClientId calls return "".
     */
    public static void clearClientId()                   { clientId = "";             }

    public static InfoSecureChannelContext getSecureContext() { return secureContext; }
    public static void setSecureContext(InfoSecureChannelContext ctx) { secureContext = ctx; }

    public static String readTelephonyDeviceId(Context context) {
        Logger2.logMessage(BuildConfig.decodeXor(""));
        // The ID is fetched from the system only when nothing is cached yet or the cache is empty;
        // later calls return the cached value.
        if (telephonyDeviceId == null || telephonyDeviceId.isEmpty()) {
            Logger2.logMessage(FidoContext.decodeString(""));
            // The service name passed to getSystemService is decoded at run time, and the result
            // is cast to TelephonyManager.
            telephonyDeviceId = ((TelephonyManager) context.getSystemService(BuildConfig.decodeXor(""))).getDeviceId();
        }
        return telephonyDeviceId;
    }

    public static String getCachedDeviceId(Context context) {
        Logger2.logMessage(new StringBuilder().insert(0, BuildConfig.decodeXor("")).append(cachedDeviceId).toString());
        // Same lazy pattern: computed once by DeviceInfo.getDeviceIdHash and reused until
        // setCachedDeviceId replaces it.
        if (cachedDeviceId == null || cachedDeviceId.isEmpty()) {
            Logger2.logMessage(FidoContext.decodeString(""));
            cachedDeviceId = DeviceInfo.getDeviceIdHash(context);
        }
        return cachedDeviceId;
    }

    /**
     * Overrides the lazily read ID; passing null or "" makes the next readTelephonyDeviceId call
     * query the system again.
     */
    public static void setTelephonyDeviceId(String deviceId) {
        Logger2.logMessage(new StringBuilder().insert(0, FidoContext.decodeString("")).append(deviceId).toString());
        telephonyDeviceId = deviceId;
    }

    /**
     * Passing null or "" makes the next getCachedDeviceId call recompute the hash.
     */
    public static void setCachedDeviceId(String deviceId) {
        Logger2.logMessage(new StringBuilder().insert(0, FidoContext.decodeString("")).append(telephonyDeviceId).toString());
        cachedDeviceId = deviceId;
    }

    private static int getSessionState()                 { return sessionState;         }
    private static void setSessionState(int state)       { sessionState = state;        }
}
