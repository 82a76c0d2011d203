/*
 * Fans one peer interface out to an ordered list of implementations. Commands, sends and listener
 * registrations go to each implementation in list order. Boolean queries return true if any
 * implementation does, and property getters return the first result that differs from the caller's
 * default. A shared counter makes activation reference-counted: only the first activate starts the
 * implementations, through an Activator that waits for every per-implementation callback. Only the
 * deactivate that brings the count back to zero stops them.
 */
package com.lge.watch.impl;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.lge.watch.r1.PeerApp;
import com.lge.watch.r1.PeerLink;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

public class PeerInterfaceDuplicator implements PeerInterface {
    private static final String T = PeerInterfaceDuplicator.class.getSimpleName();

    /**
     * List order sets priority in the property getters, because earlier implementations are asked
     * first.
     */
    Collection<PeerInterface> mImplementations = new ArrayList<PeerInterface>(2);
    /**
     * Number of activate calls not yet matched by a deactivate; deactivate keeps it from staying
     * below zero.
     */
    AtomicInteger activationCounter = new AtomicInteger(0);

    /**
     * Keeps the argument order, so getPeerInterface(a, b) forwards to a and then b, and a's
     * non-default property values win over b's.
     */
    public static PeerInterface getPeerInterface(PeerInterface... implementations) {
        PeerInterfaceDuplicator pid = new PeerInterfaceDuplicator();
        pid.mImplementations.addAll(Arrays.asList(implementations));
        return pid;
    }

    @Override
    public void activate(Context context, PeerLink.ActivationListener listener) {
        Log.d(T, "Watch Library version: 1.0.13");
        // A null listener is replaced by a no-op one, so the code below and the Activator never
        // need a null check.
        ActivationListener activationListener;
        if (listener != null) {
            activationListener = listener;
        } else {
            activationListener = new DummyActivationListener();
        }

        // only the first activation actually activates the implementations
        if (activationCounter.getAndIncrement() != 0) {
            // Later calls report success at once without consulting the implementations.
            // getAndIncrement still counts them, so each needs its own matching deactivate.
            activationListener.onActivated();
        } else {
            // A new Activator is made for each activation from zero, so its wait lists start full
            // with every implementation.
            new Activator(mImplementations).activate(context, activationListener);
        }
    }

    @Override
    public void deactivate() {
        // E.g. two activate calls leave the counter at 2: the first deactivate drops it to 1 and
        // does nothing, and the second reaches 0 and deactivates every implementation.
        final int remaining = activationCounter.decrementAndGet();
        // A deactivate with no matching activate would leave the count negative. Resetting it to 0
        // makes the next activate count as the first again.
        if (remaining < 0) {
            activationCounter.set(0);
        } else if (remaining == 0) {
            for (PeerInterface w : mImplementations) {
                w.deactivate();
            }
        }
    }

    @Override
    public boolean isActivated() {
        // True as soon as one implementation is activated; false for an empty list.
        for (PeerInterface w : mImplementations) {
            if (w.isActivated()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isConnected() {
        // Same any-of rule as isActivated, applied to connection state.
        for (PeerInterface w : mImplementations) {
            if (w.isConnected()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addConnectionChangeListener(ConnectionChangeListener listener) {
        // The same listener object is registered with every implementation, so it can receive a
        // callback from each of them.
        for (PeerInterface w : mImplementations) {
            w.addConnectionChangeListener(listener);
        }
    }

    @Override
    public void removeConnectionChangeListener(ConnectionChangeListener listener) {
        for (PeerInterface w : mImplementations) {
            w.removeConnectionChangeListener(listener);
        }
    }

    @Override
    public void sendMessage(Bundle data) {
        // Every implementation is handed the same Bundle instance.
        for (PeerInterface w : mImplementations) {
            w.sendMessage(data);
        }
    }

    @Override
    public void sendFile(Bundle data) {
        for (PeerInterface w : mImplementations) {
            w.sendFile(data);
        }
    }

    @Override
    public void addMessageListener(MessageListener listener) {
        for (PeerInterface w : mImplementations) {
            w.addMessageListener(listener);
        }
    }

    @Override
    public void removeMessageListener(MessageListener listener) {
        for (PeerInterface w : mImplementations) {
            w.removeMessageListener(listener);
        }
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        for (PeerInterface w : mImplementations) {
            w.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        for (PeerInterface w : mImplementations) {
            w.removePropertyChangeListener(listener);
        }
    }

    @Override
    public void setLocalProperty(String key, int value) {
        for (PeerInterface w : mImplementations) {
            w.setLocalProperty(key, value);
        }
    }

    @Override
    public void setLocalProperty(String key, float value) {
        for (PeerInterface w : mImplementations) {
            w.setLocalProperty(key, value);
        }
    }

    @Override
    public void setLocalProperty(String key, long value) {
        for (PeerInterface w : mImplementations) {
            w.setLocalProperty(key, value);
        }
    }

    @Override
    public void setLocalProperty(String key, String value) {
        for (PeerInterface w : mImplementations) {
            w.setLocalProperty(key, value);
        }
    }

    @Override
    public int getLocalProperty(String key, int defaultValue) {
        // A result equal to defaultValue counts as not found, so an implementation that holds
        // exactly the default is passed over. E.g. with default -1, results -1 from the first and
        // 7 from the second give 7.
        for (PeerInterface w : mImplementations) {
            final int i = w.getLocalProperty(key, defaultValue);
            if (i != defaultValue) {
                return i;
            }
        }
        return defaultValue;
    }

    @Override
    public float getLocalProperty(String key, float defaultValue) {
        for (PeerInterface w : mImplementations) {
            final float f = w.getLocalProperty(key, defaultValue);
            // With NaN as the default, the first implementation's result is returned, since NaN
            // never compares equal to itself.
            if (f != defaultValue) {
                return f;
            }
        }
        return defaultValue;
    }

    @Override
    public long getLocalProperty(String key, long defaultValue) {
        for (PeerInterface w : mImplementations) {
            final long l = w.getLocalProperty(key, defaultValue);
            if (l != defaultValue) {
                return l;
            }
        }
        return defaultValue;
    }

    @Override
    public String getLocalProperty(String key, String defaultValue) {
        for (PeerInterface w : mImplementations) {
            final String s = w.getLocalProperty(key, defaultValue);
            // null results are skipped. With a null default, any non-null result is returned,
            // because equals(null) is false.
            if (s != null && !s.equals(defaultValue)) {
                return s;
            }
        }
        return defaultValue;
    }

    @Override
    public void removeLocalProperty(String key) {
        // Removes the key from every implementation, so a value held by more than one is removed
        // from all.
        for (PeerInterface w : mImplementations) {
            w.removeLocalProperty(key);
        }
    }

    @Override
    public int getPeerProperty(String key, int defaultValue) {
        // Same first-non-default rule as getLocalProperty, applied to the peer's values.
        for (PeerInterface w : mImplementations) {
            final int i = w.getPeerProperty(key, defaultValue);
            if (i != defaultValue) {
                return i;
            }
        }
        return defaultValue;
    }

    @Override
    public float getPeerProperty(String key, float defaultValue) {
        for (PeerInterface w : mImplementations) {
            final float f = w.getPeerProperty(key, defaultValue);
            if (f != defaultValue) {
                return f;
            }
        }
        return defaultValue;
    }

    @Override
    public long getPeerProperty(String key, long defaultValue) {
        for (PeerInterface w : mImplementations) {
            final long l = w.getPeerProperty(key, defaultValue);
            if (l != defaultValue) {
                return l;
            }
        }
        return defaultValue;
    }

    @Override
    public String getPeerProperty(String key, String defaultValue) {
        for (PeerInterface w : mImplementations) {
            final String s = w.getPeerProperty(key, defaultValue);
            if (s != null && !s.equals(defaultValue)) {
                return s;
            }
        }
        return defaultValue;
    }

    /**
     * Gathers the per-implementation callbacks of one activation round and reports a single
     * outcome to the caller's listener. It reports success once every implementation has answered
     * and at least one succeeded, and failure only when all of them failed.
     */
    static class Activator {
        /**
         * Guards both wait lists and mHaveBeenActivated, which the callbacks may change from
         * different threads.
         */
        private final Object mLock = new Object();

        /**
         * Set by any successful activation; decides whether the last answer is reported as success
         * or failure.
         */
        private transient boolean mHaveBeenActivated = false;

        /**
         * Implementations that have not yet reported either activation success or failure.
         */
        private final Collection<PeerInterface> mActivationWaitList;
        /**
         * Implementations whose deactivation is still awaited; onActivationFailed drops failed
         * ones from it.
         */
        private final Collection<PeerInterface> mDeactivationWaitList;

        Activator(final Collection<PeerInterface> peerInterfaces) {
            // Both lists are copies, so removals here leave the caller's collection untouched.
            mActivationWaitList = new ArrayList<PeerInterface>(peerInterfaces);
            mDeactivationWaitList = new ArrayList<PeerInterface>(peerInterfaces);
        }

        void activate(Context context, PeerLink.ActivationListener listener) {
            // Loops over a copy because a callback that fires inside pi.activate removes from
            // mActivationWaitList, which would otherwise break this loop.
            for (PeerInterface pi : new ArrayList<PeerInterface>(mActivationWaitList)) {
                pi.activate(context, new ActivatorListener(pi, listener));
            }
        }

        private class ActivatorListener implements PeerLink.ActivationListener {
            private final PeerInterface mPi;
            private final PeerLink.ActivationListener mListener;

            public ActivatorListener(final PeerInterface pi, final ActivationListener listener) {
                mPi = pi;
                mListener = listener;
            }

            @Override
            public void onActivated() {
                synchronized (mLock) {
                    mHaveBeenActivated = true;

                    // A repeated answer for the same implementation finds it already removed and
                    // is ignored. Since the list empties only once, the caller hears about the
                    // outcome at most once.
                    if (!mActivationWaitList.remove(mPi)) {
                        return;
                    }

                    // Other implementations have not answered yet; only the answer that empties
                    // the list notifies the listener.
                    if (!mActivationWaitList.isEmpty()) {
                        return;
                    }
                }

                // Called outside the lock, so the caller's code does not run while mLock is held.
                mListener.onActivated();
            }

            @Override
            public void onActivationFailed() {
                final boolean haveBeenActivated;

                synchronized (mLock) {
                    // A failed implementation is not waited for in onDeactivated, so it cannot
                    // hold back the deactivation report.
                    mDeactivationWaitList.remove(mPi);

                    if (!mActivationWaitList.remove(mPi)) {
                        return;
                    }

                    if (!mActivationWaitList.isEmpty()) {
                        return;
                    }

                    haveBeenActivated = mHaveBeenActivated;
                }

                // E.g. A succeeds and then B fails: B's failure empties the list while
                // mHaveBeenActivated is true, so the caller still gets onActivated. If both fail,
                // it gets onActivationFailed.
                if (haveBeenActivated) {
                    mListener.onActivated();
                } else {
                    Log.e(T, "all Peer implementations have failed to activate.");
                    mListener.onActivationFailed();
                }
            }

            @Override
            public void onDeactivated() {
                synchronized (mLock) {
                    // Only the last implementation still awaited triggers the caller's
                    // onDeactivated, and only once.
                    if (!mDeactivationWaitList.remove(mPi)) {
                        return;
                    }

                    if (!mDeactivationWaitList.isEmpty()) {
                        return;
                    }
                }

                mListener.onDeactivated();
            }
        }
    }
}
