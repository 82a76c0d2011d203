/*
 * Adapts APICaller callbacks to two optional Runnables: onComplete runs successAction and
 * onFailure runs failureAction, each skipped when null. The result code, response body and failure
 * message are not used.
 */
package app.payment;

import com.brarelia.smartpay.activity.FromExternalAccessActivity;

import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class RunnableApiCallback implements APICaller.Callback {

    public final Runnable failureAction;
    public final FromExternalAccessActivity activity;
    public final Runnable successAction;

    public RunnableApiCallback(FromExternalAccessActivity activity, Runnable failAction, Runnable success) {
        this.activity = activity;
        failureAction = failAction;
        successAction = success;
    }

    @Override
    public void onComplete(int i, String s) {
        if(successAction != null) {
            successAction.run();
        }
    }

    @Override
    public void onFailure(String s) {
        if(failureAction == null) {
            return;
        }
        failureAction.run();
    }
}
