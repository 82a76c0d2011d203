/*
 * Merges the link and app peer contracts into one type.
 */
package com.lge.watch.impl;

import com.lge.watch.r1.PeerApp;
import com.lge.watch.r1.PeerLink;

public interface PeerInterface extends PeerLink, PeerApp {
}
