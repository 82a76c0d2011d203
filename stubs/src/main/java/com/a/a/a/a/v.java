// Stand-in for the OTA provisioning service interface's trustlet container attributes (see k):
// a() is the container's state.
package com.a.a.a.a;

public class v {
    private final w state;

    public v(w state) {
        this.state = state;
    }

    public Object a() {
        return state;
    }
}
