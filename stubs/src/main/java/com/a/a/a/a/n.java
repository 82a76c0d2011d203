// Stand-in for the version-info value type of the device's OTA provisioning service interface
// (see k): a() is the product id, b() the version fields (TAG, MCI, TLAPI, ...).
package com.a.a.a.a;

import android.os.Bundle;

public class n {
    private final String productId;
    private final Bundle versions;

    public n(String productId, Bundle versions) {
        this.productId = productId;
        this.versions = versions;
    }

    public String a() {
        return productId;
    }

    public Bundle b() {
        return versions;
    }
}
