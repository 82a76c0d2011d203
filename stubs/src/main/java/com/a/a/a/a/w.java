// Stand-in for the OTA provisioning service interface's trustlet container state (see k).
package com.a.a.a.a;

public enum w {
    REGISTERED,
    ACTIVATED,
    SP_LOCKED,
    UNDEFINED
}
