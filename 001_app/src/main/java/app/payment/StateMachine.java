/*
 * Tracks one integer state that pause, markDone and reset set and the is methods test; no
 * transition is checked, so any call order is allowed.
 */
package app.payment;

public final class StateMachine
{
    private static final int STATE_DONE = 4;
    private static final int STATE_IDLE = 1;
    private static final int STATE_PAUSED = 2;
    public int counter = 0;
    /**
     * Starts at 1, the value isIdle tests, so a new instance reports idle.
     */
    private int state = 1;

    public StateMachine()
    {
    }

    public boolean isIdle()
    {
        return state == 1;
    }

    public boolean isPaused()
    {
        return state == 2;
    }

    public void markDone()
    {
        state = 4;
    }

    public boolean isDone()
    {
        return state == 4;
    }

    public void reset()
    {
        state = 1;
    }

    public void pause()
    {
        state = 2;
    }
}
