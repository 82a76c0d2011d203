/*
 * Runnable that, on whatever thread runs it, posts a new TMoneyResultTask wrapping itself onto the
 * holder activity's UI thread, carrying index and name along.
 */
package app.payment;

/**
 * 결과 처리를 UI 스레드로 넘기는 Runnable
 */
public class UiThreadRunnable implements Runnable {
    public final TMoneyServiceCallback2 holder;
    public final int index;
    public final String name;

    public UiThreadRunnable(TMoneyServiceCallback2 holder, int index, String name) {
        this.holder = holder;
        this.index = index;
        this.name = name;
    }

    @Override
    public void run() {
        holder.activity.runOnUiThread( new TMoneyResultTask(this) );
    }
}
