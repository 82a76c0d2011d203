package app.payment;

import com.brarelia.smartpay.activity.PaymentOneTimeCodeBigViewActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class OneTimeCodeRefreshThread extends Thread {

    public final PaymentOneTimeCodeBigViewActivity activity;
    private boolean stopped = false;

    private OneTimeCodeRefreshThread(final PaymentOneTimeCodeBigViewActivity activity) {

        this.activity = activity;
    }

    public OneTimeCodeRefreshThread(final PaymentOneTimeCodeBigViewActivity activity, final AccessTag tag) {

        this(activity);
    }

    private void requestStop() {

        stopped = true;
    }

    @Override
    public void run() {

        while (!stopped) {
            try {
                Thread.sleep(4000L);

                if ((int) (Math.random() * 10.0) + 1
                        > PaymentOneTimeCodeBigViewActivity.getRefreshPoint(activity)) {
                    continue;
                }

                // the activity method is looked up by its encoded name
                Method method = PaymentOneTimeCodeBigViewActivity.class
                        .getMethod(CipherFacade.decodeWithKey("", '-', '\u0004'));
                try {
                    method.invoke(activity);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (InterruptedException e) {
                PaymentOneTimeCodeBigViewActivity.getCodeRefreshThread().requestStop();
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
