/*
 * No-op activation callbacks, used when a caller supplies no listener so callbacks still have a
 * target.
 */
package com.lge.watch.impl;

import com.lge.watch.r1.PeerLink;

public class DummyActivationListener implements PeerLink.ActivationListener {
    @Override
    public void onActivated() {

    }

    @Override
    public void onActivationFailed() {

    }

    @Override
    public void onDeactivated() {

    }
}
