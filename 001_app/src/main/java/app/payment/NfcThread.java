package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PaymentNFCActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class NfcThread extends Thread {
    public final PaymentNFCActivity activity;
    private boolean stopped = false;

    private NfcThread(PaymentNFCActivity activity) {
        this.activity = activity;
    }

    public NfcThread(PaymentNFCActivity activity, NfcCloseListener nfcCloseListener) {
        this(activity);
    }



    public static void stopThread(NfcThread thread){
        thread.markStopped();
    }

    private void markStopped(){
        stopped = true;
    }

    @Override
    public void run() {
        try {
            while (!stopped) {

                try {
                    sleep(100);
                    int visibleTime = (int) (Math.random() * 10) + 1;
                    if (visibleTime > activity.getVisiblePoint(activity)) {
                        continue;
                    }
                    Looper.prepare();
                    // Calls the activity method whose name is decoded at runtime
                    Method method = PaymentNFCActivity.class.getMethod(CipherFacade.decodeWithTwoKeys("v\u001b\u0002\\", '\u00b0', '\u00a0', '\u0001'));
                    try {
                        method.invoke(activity);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    Looper.loop();
                } catch (InterruptedException e) {
                    stopThread(PaymentNFCActivity.getNfcThread());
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
