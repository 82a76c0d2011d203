/*
 * Adapts an API callback into two optional runnables: the success action runs on completion and
 * the failure action on failure, and a null action is skipped.
 */
package app.payment;

import com.brarelia.smartpay.wearable.tizen.SHSmartPayTizenProviderService;

import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class TizenServiceCallback implements APICaller.Callback {
    public final SHSmartPayTizenProviderService tizenService;
    public final Runnable failureAction;
    public final Runnable successAction;

    public TizenServiceCallback(SHSmartPayTizenProviderService service, Runnable onFailure, Runnable onSuccess) {
        this.tizenService = service;
        this.failureAction = onFailure;
        this.successAction = onSuccess;
    }

    @Override
    public void onComplete(int statusCode, String responseBody) {
        // The status code and body are ignored, so any completion runs successAction whatever the
        // response says.
        if (successAction != null) {
            successAction.run();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        if (failureAction != null) {
            failureAction.run();
        }
    }
}
