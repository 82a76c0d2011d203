package app.payment;

public class NFilterViewRunnable4 implements Runnable {

    public final CardPwKeypadHandler owner;

    public NFilterViewRunnable4(CardPwKeypadHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.activity.nFilter.onViewNFilter(-2516352365369848050L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
