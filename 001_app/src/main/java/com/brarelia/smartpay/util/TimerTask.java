/*
 * Schedules a Runnable on a Handler and notifies an optional listener. Any pending post of the
 * same Runnable is cancelled first, so every start fires onStopTimer before onStartTimer.
 */
package com.brarelia.smartpay.util;

import android.os.Handler;

public class TimerTask {
	
	public interface OnTimerListener
	{
		public void onStartTimer();
		public void onStopTimer();
	}
	
	public TimerTask()
	{
		// new Handler() binds to the calling thread's Looper, so this constructor needs a thread
		// that has one.
		this(new Handler());
	}
	public TimerTask(Handler handler)
	{
		mHandler = handler;
	}
	
	private Handler mHandler;
	private OnTimerListener mOnTimerListener;
	
	
	public void setOnTimerListener(OnTimerListener onTimerListener)
	{
		this.mOnTimerListener = onTimerListener;
	}
	public void startTimer(Runnable timerTask)
	{
		startTimer(timerTask, 0);
	}
	public synchronized void startTimer(Runnable timerTask, int delayMilliSec)
	{
		stopTimer(timerTask);//기존 Handler는 거둬 들인다.
		if( mOnTimerListener != null)
			mOnTimerListener.onStartTimer();
		if( mHandler != null )
			mHandler.postDelayed(timerTask, delayMilliSec);
		
	}
	
	public synchronized void stopTimer(Runnable timerTask)
	{
		if( timerTask != null && mHandler != null )
			mHandler.removeCallbacks(timerTask);
		if( mOnTimerListener != null)
			mOnTimerListener.onStopTimer();
	}
	
}
