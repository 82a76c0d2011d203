// Stand-in for the device's OTA provisioning service (RootPA) interface type: the outcome of a
// batch of CMP commands (0 is success).
package com.rootpa.provisioning.service.cmp;

public class CommandResult {
    public static final int OK = 0;
    public static final int ROOT_CONTAINER_NOT_FOUND = 11;

    private final int errorCode;

    public CommandResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return errorCode == OK;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
