// Stand-in for the SUID value type of the device's OTA provisioning service interface (see k).
package com.a.a.a.a;

public class m {
    private final byte[] value;

    public m(byte[] value) {
        this.value = value;
    }

    public byte[] a() {
        return value;
    }
}
