/*
 * Keeps at most one delayed task pending on a single-thread executor; each scheduleRefresh cancels
 * it and arms a new one, and stop cancels it and shuts the executor down.
 */
package app.payment;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Schedules a task for the activity to run one hour after the most recent call to scheduleRefresh.
 */
public final class PeriodicTaskScheduler {
	private final ScheduledExecutorService executor;
	private final Activity activity;
	private ScheduledFuture<?> pendingTask;
	
	private static final int INTERVAL_SECONDS = 60 * 60; // one hour
	
	public PeriodicTaskScheduler(Activity activity) {
		executor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
		pendingTask = null;
		this.activity = activity;
		scheduleRefresh();
	}
	
	private void cancelPending() {
		if (pendingTask != null) {
			// Passing true interrupts the task if it is already running.
			pendingTask.cancel(true);
			pendingTask = null;
		}
	}
	
	public void stop() {
		cancelPending();
		executor.shutdown();
	}

	public void scheduleRefresh() {
		cancelPending();
		// Calling this after stop makes the shut-down executor reject the task.
		pendingTask = executor.schedule(new FinishOnDismissListener(activity), INTERVAL_SECONDS, TimeUnit.SECONDS);
	}
}
