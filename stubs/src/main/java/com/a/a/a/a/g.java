// Stand-in for the OTA provisioning service interface's CMP response type (see k); c() is its
// bytes.
package com.a.a.a.a;

import com.rootpa.provisioning.service.cmp.CmpResponse;

public class g extends CmpResponse {
    public g(byte[] data) {
        super(data);
    }

    public byte[] c() {
        return getData();
    }
}
