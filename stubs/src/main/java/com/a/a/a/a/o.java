// Stand-in for the OTA provisioning service interface's SP container structure (see k): a() is
// the container's state, b() its trustlet containers.
package com.a.a.a.a;

import java.util.List;

public class o {
    private final l state;
    private final List<u> containers;

    public o(l state, List<u> containers) {
        this.state = state;
        this.containers = containers;
    }

    public l a() {
        return state;
    }

    public List<u> b() {
        return containers;
    }
}
