package com.mideria.tam.sppa;

/**
 * Settings of the provisioning client: logging and the minimum t-base and RootPA versions that
 * the OTA provisioning service must report.
 */
final class Config {
    static int logLevel = 0;
    static int minimumTbaseVersion = 0;
    static String minimumRootPaVersion = "0";

    static boolean isDebugEnabled() {
        return logLevel >= 3;
    }

    static int getLogLevel() {
        return logLevel;
    }

    static int getMinimumTbaseVersion() {
        return minimumTbaseVersion;
    }

    static String getMinimumRootPaVersion() {
        return minimumRootPaVersion;
    }

    private Config() {
    }
}
