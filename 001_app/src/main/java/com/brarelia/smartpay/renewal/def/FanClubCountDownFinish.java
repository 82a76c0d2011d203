package com.brarelia.smartpay.renewal.def;

// 카운트다운 종료 처리
class FanClubCountDownFinish implements Runnable
{
	final FanClubCountDown fanClubCountDown;

	FanClubCountDownFinish( FanClubCountDown fanClubCountDown )
	{
		this.fanClubCountDown = fanClubCountDown;
	}

	@Override
	public void run()
	{
		// 카운트다운 리셋
		fanClubCountDown.resetCountDown();		
		
		try 
		{
			// 카운트다운 시작 여부 해제
			FanClubCountDown.isCountDownStart = false;
			// 상태값 초기화
			fanClubCountDown.resetStatus();
			// 외부 Listener 실행
			if ( fanClubCountDown.listener != null )
			{
				fanClubCountDown.listener.onFinish();
			}
		} 
		catch( Exception exception )
		{
			throw exception;
		}
	}
}
