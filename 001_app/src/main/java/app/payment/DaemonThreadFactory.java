/*
 * Creates threads marked as daemons, so threads from this factory never keep the JVM from exiting.
 */
package app.payment;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setDaemon(true);
        return thread;
    }
}
