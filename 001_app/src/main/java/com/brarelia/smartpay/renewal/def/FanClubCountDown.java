package com.brarelia.smartpay.renewal.def;

import android.os.Handler;
import android.os.Looper;

import com.brarelia.smartpay.SHSmartPay;

/**
 * The fan club's count-down: counts the app-wide elapsed time (SHSmartPay.curCountDown) up one
 * second at a time until it reaches countDownTime (milliseconds, a whole number of seconds), then
 * resets and tells its listener. One count-down runs at a time (isCountDownStart).
 * The tick and the finish are FanClubCountDownTick and FanClubCountDownFinish.
 */
public class FanClubCountDown
{
	/** 카운트다운 진행 여부 */
	static boolean isCountDownStart = false;

	private static final Handler handler = new Handler( Looper.getMainLooper() );

	/** 목표 시간 (ms) */
	long countDownTime;

	/** 종료 Listener */
	OnCountDownListener listener;

	private final Runnable tickRunnable = new FanClubCountDownTick( this );
	private final Runnable finishRunnable = new FanClubCountDownFinish( this );

	public FanClubCountDown( long countDownTime, OnCountDownListener listener )
	{
		this.countDownTime = countDownTime;
		this.listener = listener;
	}

	/** 카운트다운 시작: 이미 진행 중이면 아무것도 하지 않는다 */
	public void start()
	{
		if ( isCountDownStart )
		{
			return;
		}
		handler.postDelayed( tickRunnable, 1000L );
	}

	/** 카운트다운 리셋: 지난 시간을 0으로 */
	void resetCountDown()
	{
		SHSmartPay.curCountDown = 0L;
	}

	/** 상태값 초기화: 예약된 작업 제거 */
	void resetStatus()
	{
		handler.removeCallbacks( tickRunnable );
		handler.removeCallbacks( finishRunnable );
	}

	static Handler getHandler()
	{
		return handler;
	}

	static Runnable getFinishRunnable( FanClubCountDown fanClubCountDown )
	{
		return fanClubCountDown.finishRunnable;
	}

	static Runnable getTickRunnable( FanClubCountDown fanClubCountDown )
	{
		return fanClubCountDown.tickRunnable;
	}

	public interface OnCountDownListener
	{
		void onFinish();
	}
}
