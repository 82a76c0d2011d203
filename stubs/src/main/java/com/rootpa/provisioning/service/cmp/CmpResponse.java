// Stand-in for the device's OTA provisioning service (RootPA) interface type: the answer to one
// CMP command.
package com.rootpa.provisioning.service.cmp;

public class CmpResponse {
    private final byte[] data;

    public CmpResponse(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
