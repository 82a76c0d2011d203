/*
 * Static server settings: a base URL, feature flags, and fixed request paths that the URL getters
 * join to the base at call time. Because the join happens on each call, setBaseUrl changes every
 * URL returned afterwards. The paths themselves do not change once the class is initialised. All
 * state is static and shared by every caller.
 */
package com.dalleria.touchen.onepass.sdk.settings;

import com.priretec.fido.uaf.application.FidoContext;
import com.priretec.fido.client.process.UAFFacetID;
import com.dalleria.touchen.onepass.sdk.common.Logger2;

public class ServerConfig {

    /**
     * The default base holds a scheme, host and port with no trailing slash. Every path begins
     * with '/', so a base ending in '/' would give '//' in the URLs.
     */
    private static String baseUrl = new StringBuilder().insert(0, "https").append("://").append("demo-server.example").append(":").append("8445").toString();

    /**
     * All three flags start true and, being private, are read and written only through the
     * accessors below.
     */
    private static boolean secureMode = true;
    private static boolean fidoEnabled = true;
    private static boolean bizEnabled = true;

    private static final String TokenRequestPath;
    static {
        // Built once in a static initializer; for example, getTokenRequestUrl returns the base
        // followed by "/interfToken/processRequest.do".
        TokenRequestPath = new StringBuilder().insert(0, "/interfToken").append("/").append("processRequest").append(".").append("do").toString();
    }

    /**
     * Public and mutable; this class itself never reads or changes it.
     */
    public static int requestCounter = 0;
    private static final String DeviceBizRequestPath;
    static {
        DeviceBizRequestPath = new StringBuilder().insert(0, "/interfDeviceBiz").append("/").append("processRequest").append(".").append("do").toString();
    }

    private static final String BizRequestPath;
    static {
        BizRequestPath = new StringBuilder().insert(0, "/interfBiz").append("/").append("processRequest").append(".").append("do").toString();
    }

    private static final String UafRequestPath;
    static {
        // The UAF request and response paths differ only in the final segment: processUafRequest
        // versus processUafResponse.
        UafRequestPath = new StringBuilder().insert(0, "/fido").append("/").append("deviceUaf").append("/").append("processUafRequest").append(".").append("do").toString();
    }

    private static final String HostNameVerifierKey;
    static {
        // Key names are built from two fragments, giving for example "HostNameVerifier" and
        // "RequestServiceURL".
        HostNameVerifierKey = new StringBuilder().insert(0, "Host").append("NameVerifier").toString();
    }

    private static final String RequestServiceUrlKey;
    static {
        RequestServiceUrlKey = new StringBuilder().insert(0, "Request").append("ServiceURL").toString();
    }

    private static final String ServerUrlKey;
    static {
        ServerUrlKey = new StringBuilder().insert(0, "Server").append("URL").toString();
    }

    private static final String UafResponsePath;
    static {
        UafResponsePath = new StringBuilder().insert(0, "/fido").append("/").append("deviceUaf").append("/").append("processUafResponse").append(".").append("do").toString();
    }

    private static final String ResponseUrlKey;
    static {
        ResponseUrlKey = new StringBuilder().insert(0, "Response").append("URL").toString();
    }

    private static final String RequestUrlKey;
    static {
        RequestUrlKey = new StringBuilder().insert(0, "Request").append("URL").toString();
    }

    public static boolean getFidoEnabled()                          { return fidoEnabled; }
    /**
     * Each URL getter builds a new string from the current baseUrl plus its fixed path.
     */
    public static String getUafRequestUrl()                         { return new StringBuilder().insert(0, baseUrl).append(UafRequestPath).toString();          }
    public static boolean getSecureMode() { return secureMode; }
    public static void setBizEnabled(boolean enabled)               { bizEnabled = enabled;            }
    public static void setFidoEnabled(boolean enabled)  { fidoEnabled = enabled; }
    public static void setSecureMode(boolean isSecure)              { secureMode = isSecure;           }
    public static String getUafResponseUrl()                        { return new StringBuilder().insert(0, baseUrl).append(UafResponsePath).toString();        }
    public static String getTokenRequestUrl()                       { return new StringBuilder().insert(0, baseUrl).append(TokenRequestPath).toString();}
    public static String getDeviceBizRequestUrl()                   { return new StringBuilder().insert(0, baseUrl).append(DeviceBizRequestPath).toString();}
    public static String getBizRequestUrl()                         { return new StringBuilder().insert(0, baseUrl).append(BizRequestPath).toString();  }

    public static boolean getBizEnabled()                           { return bizEnabled; }

    /**
     * Returns the bare path, without the base URL.
     */
    public static String getDeviceBizRequestPath()                  { return DeviceBizRequestPath;     }

    /**
     * The value is stored as given, so a trailing '/' or a missing scheme passes straight into
     * every URL built later.
     */
    public static void setBaseUrl(String baseUrl) {
        Logger2.logMessage(new StringBuilder().insert(0, FidoContext.decodeString("")).append(baseUrl).toString());
        ServerConfig.baseUrl = baseUrl;
    }
    /**
     * Off by default.
     */
    private static boolean loggingEnabled = false;
    public static boolean getLoggingEnabled()                       { return loggingEnabled;           }
    public static void setLoggingEnabled(boolean enabled)           { loggingEnabled = enabled;        }
}
