// Stand-in for the OTA provisioning service interface's SP container state (see k).
package com.a.a.a.a;

public enum l {
    DOES_NOT_EXIST,
    REGISTERED,
    ACTIVATED,
    ROOT_LOCKED,
    SP_LOCKED,
    ROOT_SP_LOCKED,
    UNDEFINED
}
