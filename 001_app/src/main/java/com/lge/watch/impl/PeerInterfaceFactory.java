package com.lge.watch.impl;

import com.lge.watch.wman.PeerForWman;

public class PeerInterfaceFactory {
    /**
     * Wraps one implementation. Any extra argument would receive every call too.
     */
    public static PeerInterface create() {
        return PeerInterfaceDuplicator.getPeerInterface(
                new PeerForWman()
        );
    }
}
