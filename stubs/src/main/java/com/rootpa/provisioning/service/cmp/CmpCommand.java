// Stand-in for the device's OTA provisioning service (RootPA) interface type: one content
// management (CMP) command, its bytes as the secure world reads them.
package com.rootpa.provisioning.service.cmp;

public class CmpCommand {
    private final byte[] data;
    private boolean optional = true;
    private boolean ignoreError = false;

    public CmpCommand(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    /** Readies the command for sending (the service reads its bytes as given). */
    public void prepare() {
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setIgnoreError(boolean ignoreError) {
        this.ignoreError = ignoreError;
    }

    public boolean ignoreError() {
        return ignoreError;
    }
}
