package com.brarelia.smartpay.renewal.def;

import com.brarelia.smartpay.SHSmartPay;

class FanClubCountDownTick implements Runnable
{
	final FanClubCountDown fanClubCountDown;

	FanClubCountDownTick( FanClubCountDown fanClubCountDown )
	{
		this.fanClubCountDown = fanClubCountDown;
	}

	@Override
	public void run()
	{
		FanClubCountDown.isCountDownStart = true;
		SHSmartPay.curCountDown = SHSmartPay.curCountDown + 1000L;
		// 목표 시간에 도달하지 않았으면 1초 뒤 다음 작업을 예약하고, 도달했으면 종료 작업을 실행
		if ( fanClubCountDown.countDownTime != SHSmartPay.curCountDown )
		{
			FanClubCountDown.getHandler().postDelayed( FanClubCountDown.getTickRunnable( fanClubCountDown ), 1000L );
			return;
		}
		FanClubCountDown.getHandler().post( FanClubCountDown.getFinishRunnable( fanClubCountDown ) );
	}
}
