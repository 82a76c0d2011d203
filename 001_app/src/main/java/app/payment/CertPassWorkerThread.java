/*
 * Runs a background polling loop for the certificate-password screen. Every 100 ms it draws a
 * random number from 1 to 10, and when that number is at most the activity's cntTwist, it prepares
 * a Looper on this thread and invokes a no-argument activity method through reflection. The loop
 * ends when stopThread sets the stop flag or the sleep is interrupted.
 */
package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.NewCertPassActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class CertPassWorkerThread extends Thread {

    private CertPassWorkerThread(NewCertPassActivity certPassActivity)
    {
        this.activity = certPassActivity;
        stopRequested = false;
    }

    /**
     * Delegates to the private constructor, which keeps only the activity.
     */
    public CertPassWorkerThread(NewCertPassActivity certPassActivity, PasswordTextWatcher2 textWatcher2)
    {
        this(certPassActivity);
    }

    private void requestStop()
    {
        stopRequested = true;
    }

    public static void stopThread(CertPassWorkerThread certPassWorkerThread)
    {
        certPassWorkerThread.requestStop();
    }

    @Override
    public void run()
    {
        try
        {
            while(!stopRequested)
            {
                try
                {
                    Thread.sleep(100L);
                    // Math.random() is in [0,1), so the draw is 1 to 10: 0.37 gives (int)4.7 = 4,
                    // which fires when cntTwist is 4 or more. A cntTwist of 0 never fires, and 10
                    // or more always does.
                    if((int)((10D * Math.random()) + 1.0D) <= activity.cntTwist)
                    {
                        Looper.prepare();
                        Method method = NewCertPassActivity.class.getMethod(CipherFacade.decodeWithKey("", ';', '\002'), new Class[0]);
                        try
                        {
                            Object aobj[] = new Object[0];
                            method.invoke(activity, aobj);
                        }
                        catch(InvocationTargetException invocationtargetexception)
                        {
                            // Unwraps the reflective call so the invoked method's own exception
                            // reaches the outer catch, which rethrows it unchecked.
                            throw invocationtargetexception.getCause();
                        }
                        Looper.loop();
                    }
                }
                catch(InterruptedException interruptedexception)
                {
                    NewCertPassActivity.cpwt.requestStop();
                }
            }
        }
        catch(Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, so run() can pass checked exceptions on unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    private boolean stopRequested;
    public final NewCertPassActivity activity;
}
