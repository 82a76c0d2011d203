package com.lordara.pkcs.pkcs11;

/**
 * Simple lock for the session object, independent of the PKCS#11
 * locking functions.
 */
class SessionLock
{
    /**
     * held is read and written only under this object's monitor.
     */
    boolean held = false;
    boolean reserved = false;

    private static final char[] HEX_DIGITS = {'0','1','2','3','4','5','6','7',
                                              '8','9','A','B','C','D','E','F'};

    /**
     * Always eight uppercase digits, built low nibble first and then reversed. 255 gives
     * "000000FF" and -1 gives "FFFFFFFF".
     */
    public static String toHex(int value) 
    {
        long temp = (long)value;
        StringBuffer buf = new StringBuffer(8);
        int digit;
        for (digit = 0; digit < 8; digit++) {
            buf.append(HEX_DIGITS[((int)temp)&0xF] );
            temp = temp >>> 4;
        }
        buf.reverse();
        return buf.toString();
    }


    /**
     * Acquire the session lock, waiting while another holder has it.
     */
    public void acquire()
            throws PKCS11Exception
    {
        // Thread.interrupted clears the interrupt status while checking it, so an already
        // interrupted caller fails without waiting.
        if (Thread.interrupted()) 
        { throw new PKCS11Exception("Interrupted"); }
        
        synchronized(this)
        {
            try
            {
                // A loop, not an if: a woken thread must recheck held, since another may have
                // taken the lock first or the wakeup may be spurious.
                while(held)
                {
                    wait();
                }
                held = true;
            }
            catch(InterruptedException iex)
            {
                // This thread may have consumed a notify meant for another waiter. Passing it on
                // keeps that waiter from sleeping while the lock is free.
                notify();
                throw new PKCS11Exception("Interrupted");
            }
        }
    }

    /**
     * Release the session lock acquired in <code>acquire</code>; fails
     * if it is not held.
     */
    public synchronized void release()
            throws PKCS11Exception
    {
        if(!held)
            throw new PKCS11Exception(417L);

        held = false;

        // One notify is enough, because only one waiter can take the lock.
        notify();
    }

}
