package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.NewCertImportActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class StoppableWorkerThread extends Thread
{
  public final NewCertImportActivity activity;
  private boolean stopRequested;

  private StoppableWorkerThread(NewCertImportActivity paramNewCertImportActivity)
  {
    this.activity = paramNewCertImportActivity;
    this.stopRequested = false;
  }

  public StoppableWorkerThread(NewCertImportActivity paramNewCertImportActivity, StoppableWorkerThreadAccess paramAccess)
  {
    this(paramNewCertImportActivity);
  }

  private void requestStop()
  {
    this.stopRequested = true;
  }

  public static void stopWorker(StoppableWorkerThread paramStoppableWorkerThread)
  {
    paramStoppableWorkerThread.requestStop();
  }

  @Override
  public void run()
  {
    try
    {
      while (!this.stopRequested)
      {
        try
        {
          Thread.sleep(100L);
          int i = 1 + (int)(10.0D * Math.random());
          if (i > this.activity.callThreshold)
            continue;
          Looper.prepare();
          // the activity method to run is looked up by its encoded name
          Method localMethod = NewCertImportActivity.class.getMethod(CipherFacade.decodeWithKey("", '\u00a4', '\u0004'));
          NewCertImportActivity localNewCertImportActivity = this.activity;
          Object[] arrayOfObject = new Object[0];
          try
          {
            localMethod.invoke(localNewCertImportActivity, arrayOfObject);
          }
          catch (InvocationTargetException localInvocationTargetException)
          {
            throw localInvocationTargetException.getCause();
          }
          Looper.loop();
          continue;
        }
        catch (InterruptedException localInterruptedException)
        {
          NewCertImportActivity.getWorkerThread().requestStop();
        }
      }
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }

  // rethrows any throwable without wrapping it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    throw (T) paramThrowable;
  }
}
