// Stand-in for the OTA provisioning service interface's CMP command type (see k); a(b) sets
// whether an error answer to it is ignored.
package com.a.a.a.a;

import com.rootpa.provisioning.service.cmp.CmpCommand;

public class d extends CmpCommand {
    public d(byte[] data) {
        super(data);
    }

    public void a(boolean ignoreError) {
        setIgnoreError(ignoreError);
    }
}
