package app.payment;

import com.brarelia.smartpay.wearable.SHSmartPayWearableListenerService;

import kr.co.dorrivio.smartpay.apicaller.APICaller;

/**
 * <p>
 * API 호출 결과에 따라 전달받은 작업을 실행하는 콜백
 * </p>
 */
public class RunnableCallback implements APICaller.Callback {
    public final SHSmartPayWearableListenerService listenerService;
    public final Runnable successAction;
    public final Runnable failureAction;

    /**
     * 생성자
     * @param listenerService SHSmartPayWearableListenerService 인스턴스
     * @param successAction onFailure 시 실행 작업
     * @param failureAction onComplete 시 실행 작업
     */
    public RunnableCallback(SHSmartPayWearableListenerService listenerService, Runnable successAction, Runnable failureAction) {
        this.listenerService = listenerService;
        this.successAction = successAction;
        this.failureAction = failureAction;
    }

    @Override
    public void onComplete(int responseCode, String result) {
        if (failureAction != null) { failureAction.run(); }
    }

    @Override
    public void onFailure(String msg) {
        if (successAction != null) {
            successAction.run();
        }
    }
}
