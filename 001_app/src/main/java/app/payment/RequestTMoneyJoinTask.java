/*
 * Runnable that asks its holder's activity to send the T-money join request.
 */
package app.payment;

public class RequestTMoneyJoinTask implements Runnable {
    public final TMoneyJoinHolder owner;

    public RequestTMoneyJoinTask(TMoneyJoinHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            this.owner.activity.requestTMoneyJoin();
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the progress indicator is hidden, so the screen is not left
            // waiting.
            this.owner.activity.hideProgress();
        }
    }
}
