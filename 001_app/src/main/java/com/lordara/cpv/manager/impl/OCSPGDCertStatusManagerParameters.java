/*
 * Carries a properties file path for a certificate status manager; every other field is static, so
 * it is shared by all instances.
 */
package com.lordara.cpv.manager.impl;

import com.lordara.cpv.manager.CertStatusManagerParameters;

public class OCSPGDCertStatusManagerParameters implements CertStatusManagerParameters {

    public static int version = -1;
    public static String ipAddr = null;
    public static int port = 0;
    public static boolean dbQuery = false;
    public static String certRegURL = null;
    public static String raCode = null;    
    public static String[] issuers = null;
    
    public String propertiesPath = null;

    public OCSPGDCertStatusManagerParameters(String propPath)
    {
        propertiesPath = propPath;
    }
}
