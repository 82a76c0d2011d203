// Stand-in for the OTA provisioning service interface's trustlet container (see k): a() is the
// trusted application's UUID, b() its attributes.
package com.a.a.a.a;

import java.util.UUID;

public class u {
    private final UUID uuid;
    private final v attributes;

    public u(UUID uuid, v attributes) {
        this.uuid = uuid;
        this.attributes = attributes;
    }

    public UUID a() {
        return uuid;
    }

    public v b() {
        return attributes;
    }
}
