/*
 * Polling thread for EventNotiActivity: each 100 ms pass rolls 1 to 10 and, when the roll is at
 * most the value from EventNotiActivity.access$000, prepares a Looper, invokes a public
 * no-argument activity method found by reflection, and blocks in Looper.loop. requestStop sets the
 * flag checked before each pass, so stopping takes effect after the current sleep or loop ends.
 */
package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.EventNotiActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class EventNotiPollThread extends Thread {

    public final EventNotiActivity activity;
    private           boolean       stopped;

    private EventNotiPollThread(EventNotiActivity activity){
        this.activity = activity;
        stopped = false;
    }

    public EventNotiPollThread(EventNotiActivity activity, EventNotiAccessTag tag){
        this(activity);
    }

    public static void requestStop(EventNotiPollThread thread){
        try {
            thread.markStopped();
        }catch (Exception e){throw e;}

    }

    private void markStopped(){
        stopped = true;
    }


    @Override
    public void run(){
        try {
            while(!stopped){
                try{
                    Thread.sleep(100);

                    int check = (int)(Math.random()* 10.0) + 1;
                    // With a threshold of 7, rolls 1 to 7 fire and 8 to 10 skip, so about 70% of
                    // passes fire.
                    if(check<= EventNotiActivity.access$000(activity)){
                        Looper.prepare();
                        Method method = EventNotiActivity.class.getMethod(
                                CipherFacade.decodeWithKey("", '>', (char)5)
                                                                         );
                        try{
                            method.invoke(activity);
                        }catch (InvocationTargetException e){
                            throw e.getCause();
                        }
                        Looper.loop();
                    }
                }catch (InterruptedException e){
                    // An interrupt marks the thread returned by access$100 as stopped, which ends
                    // this loop only if that is this instance.
                    EventNotiActivity.access$100().markStopped();
                }
            }
        }catch (Throwable t){
            throw rethrow(t);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
