package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.CommonWebViewActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

/**
 * 웹화면에서 100ms마다 무작위로 화면 메서드를 리플렉션으로 호출하는 쓰레드 클래스
 */
public class WebViewLooperThread extends Thread {
    public final CommonWebViewActivity activity;
    private volatile boolean stopRequested;
    private volatile Looper looper;

    private WebViewLooperThread(CommonWebViewActivity activity) {
        this.activity = activity;
        stopRequested = false;
    }

    public WebViewLooperThread(CommonWebViewActivity activity, WebViewLooperAccessTag accessTag) {
        this(activity);
    }

    private void setStopRequested() {
        stopRequested = true;
        Looper current = looper;
        if (current != null) {
            current.quit();
        }
    }

    public static void requestStop(WebViewLooperThread thread) {
        thread.setStopRequested();
    }

    @Override
    public void run() {
        try {
            while (!stopRequested) {
                try {
                    Thread.sleep(100);
                    int i = (int) (Math.random() * 10) + 1;

                    if (i <= activity.looperLimit) {
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                        looper = Looper.myLooper();
                        Method method = CommonWebViewActivity.class
                                .getMethod(CipherFacade.decodeWithKey("", 'X', '\u0002'));
                        try {
                            method.invoke(activity, new Object[0]);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        if (!stopRequested) {
                            Looper.loop();
                        }
                    }
                } catch (InterruptedException e) {
                    CommonWebViewActivity.webViewLooperThread.setStopRequested();
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // 검사 예외를 선언 없이 그대로 다시 던진다
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
