package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PaymentOneTimeCodeBigViewActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class OneTimeCodeThread extends Thread {
    public final PaymentOneTimeCodeBigViewActivity activity;
    private volatile boolean stopped;
    private volatile Looper looper;

    private OneTimeCodeThread(PaymentOneTimeCodeBigViewActivity activity) {
        this.activity = activity;
        stopped = false;
    }

    public OneTimeCodeThread(PaymentOneTimeCodeBigViewActivity activity, OneTimeCodeCloseListener oneTimeCodeCloseListener) {
        this(activity);
    }

    private void markStopped(){
        stopped = true;
        Looper current = looper;
        if (current != null) {
            current.quit();
        }
    }


    public static void stopThread(OneTimeCodeThread thread){
        thread.markStopped();
    }

    @Override
    public void run() {
        try {
            while (!this.stopped) {

                try {
                    sleep(100);
                    int visibleTime = (int) (Math.random() * 10) + 1;
                    if (visibleTime <= PaymentOneTimeCodeBigViewActivity.getVisiblePoint(activity)) {
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                        looper = Looper.myLooper();
                        // Calls the activity method whose name is decoded at runtime
                        Method method = PaymentOneTimeCodeBigViewActivity.class.getMethod(CipherFacade.decodeWithKey("\u001fC*\u0004", '\u008d', '\0'));
                        try {
                            method.invoke(activity);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        if (!stopped) {
                            Looper.loop();
                        }
                    }
                } catch (InterruptedException e) {
                    stopThread(PaymentOneTimeCodeBigViewActivity.getCodeThread());
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
