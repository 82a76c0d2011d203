/*
 * Wraps an Android Handler to schedule runnables and report to an optional ResultCallback2
 * listener. Every post goes through postWithDelay, which first removes pending runs, so a set
 * listener hears onFailure and then onSuccess for each post.
 */
package app.payment;

import android.os.Handler;

public class RunnableScheduler {
    private Handler handler;
    private ResultCallback2 listener;

    public RunnableScheduler() {
        // The no-argument form creates a Handler on the calling thread's Looper, so it must be
        // built on a thread that has one.
        this (new Handler());
    }

    public RunnableScheduler(Handler handle) {
        this.handler = handle;
    }

    /**
     * Cancels any pending run of the runnable, notifies the listener and posts it again after the given delay.
     */
    public synchronized void postWithDelay(Runnable runer, int delayed) {
        removeCallbacks(runer);
        if (this.listener != null) {
            this.listener.onSuccess();
        }
        if (this.handler != null){
            handler.postDelayed(runer, delayed);
        }
    }

    public void setListener(ResultCallback2 listener) {
        this.listener = listener;
    }

    public void post(Runnable success) {
        postWithDelay(success, 0);
    }

    public synchronized void removeCallbacks(Runnable fail) {
        if (fail != null && this.handler != null) {
            this.handler.removeCallbacks(fail);
        }
        if (this.listener != null) {
            this.listener.onFailure();
        }
    }

}
