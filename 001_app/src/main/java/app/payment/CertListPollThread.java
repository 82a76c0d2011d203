/*
 * Same polling loop for NewCertListActivity: every 100 ms a roll of 1 to 10 is compared with the
 * activity's pollThreshold field, and a hit prepares a Looper, invokes a public no-argument
 * activity method looked up by reflection, and blocks in Looper.loop until that looper quits.
 * Stopping works through a flag, so a thread blocked in the loop keeps running until the loop
 * returns.
 */
package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.NewCertListActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class CertListPollThread extends Thread{
        public final NewCertListActivity activity;
        private boolean stopped;
        private CertListPollThread(NewCertListActivity activity){
            this.activity = activity;
            stopped = false;
        }

        /**
         * The second argument is not stored; this public constructor only delegates to the private
         * one.
         */
        public CertListPollThread(NewCertListActivity activity, CertListAccessTag tag){
            this(activity);
        }

        public static void requestStop(CertListPollThread thread){
            thread.markStopped();
        }

        private void markStopped(){
            try {
                stopped = true;
            }catch (Exception e){
                throw e;
            }
        }


        @Override
        public void run(){
            try {
                while(!stopped){
                    try{
                        Thread.sleep(100);
                        int check = (int)(Math.random()* 10.0) + 1;
                        if(check<= activity.pollThreshold){
                            Looper.prepare();
                            Method method = NewCertListActivity.class.getMethod(
                                    CipherFacade.decodeWithKey("", '\u00e5', (char)3 ));
                            try{
                                method.invoke(activity);
                            }catch (InvocationTargetException e){
                                // Unwrapping means the outer catch rethrows the invoked method's
                                // own exception instead of the reflection wrapper.
                                throw e.getCause();
                            }

                            Looper.loop();
                        }
                    }catch (InterruptedException e){
                        // An interrupt marks the thread returned by
                        // NewCertListActivity.getPollThread as stopped, which ends this loop only
                        // if that is this instance.
                        NewCertListActivity.getPollThread().markStopped();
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
