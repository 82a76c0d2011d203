package app.payment;

import kr.quamevan.otp.tz.exception.TzException;
import kr.quamevan.otp.tz.result.TzResult;
import kr.quamevan.otp.tz.sppa.InstallCallback;
import kr.quamevan.otp.tz.sppa.mideria.MideriaAgent;

/**
 * 서비스 프로비저닝 실패를 설치 콜백에 전달한다.
 */
public class InstallFailureRunnable implements Runnable {
	/** {@link MideriaAgent}.  */
	public final MideriaAgent agent;

	/** {@link InstallCallback}.  */
	public final InstallCallback callback;

	/** 서비스 프로비저닝에 실패한 에러.  */
	public final Exception failure;

	/**
	 * 생성자.
	 *
	 * @param agent Mideria 에이전트
	 * @param callback 프로비저닝 결과 처리 콜백
	 * @param failure 예외
	 */
	public InstallFailureRunnable(MideriaAgent agent,
			InstallCallback callback, Exception failure) {

		this.agent = agent;
		this.callback = callback;
		this.failure = failure;
	}

	/**
	 * 설치 콜백에 실패 결과를 전달한다.
	 */
	@Override
	public void run() {
		// Every failure maps to TzResult.UNKNOWN. The original exception is kept as the cause so
		// its detail reaches the callback.
		this.callback.onInstallFinish(new TzException(TzResult.UNKNOWN, this.failure));
	}
}
