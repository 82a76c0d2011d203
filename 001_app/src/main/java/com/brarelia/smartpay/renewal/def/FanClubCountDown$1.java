package com.brarelia.smartpay.renewal.def;

import com.brarelia.smartpay.SHSmartPay;

class FanClubCountDown$1 implements Runnable
{
	final FanClubCountDown this$0;

	FanClubCountDown$1( FanClubCountDown fanClubCountDown )
	{
		this$0 = fanClubCountDown;
	}

	@Override
	public void run()
	{
		FanClubCountDown.isCountDownStart = true;
		SHSmartPay.curCountDown = SHSmartPay.curCountDown + 1000L;
		// 목표 시간에 도달하지 않았으면 1초 뒤 다음 작업을 예약하고, 도달했으면 종료 작업을 실행
		if ( this$0.countDownTime != SHSmartPay.curCountDown )
		{
			FanClubCountDown.getHandler().postDelayed( FanClubCountDown.getTickRunnable( this$0 ), 1000L );
			return;
		}
		FanClubCountDown.getHandler().post( FanClubCountDown.getFinishRunnable( this$0 ) );
	}
}
