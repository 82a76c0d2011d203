// Stand-in for the Samsung Accessory SDK's SAPeerAgent: the watch side that asks a provider for a
// connection; it holds the watch's end of the link.
package com.samsung.android.sdk.accessory;

public class SAPeerAgent {

    private final SASocket socket;

    public SAPeerAgent(SASocket socket) {
        this.socket = socket;
    }

    public SASocket getSocket() {
        return socket;
    }
}
