package com.lordara.pkcs.pkcs11;

/** 
* Slot class
* 
*/
public class Slot
{
// The instance of PKCS11 this obj is linked to
private PKCS11 pkcs11;

// The unique slot ID to reference
private long slotID;


/**
* Basic protected constructor
* 
*/
protected Slot(PKCS11 p11, long sID)
{
    this.pkcs11 = p11;
    this.slotID = sID;
}


/**  
 * Object Comparison
 * @param obj The object to check for equality.
 * @return <code>true</code> If they are the same slot.
 *          <code>false</code> Otherwise.
 */
@Override
public boolean equals(Object obj)
{
    boolean result = false;

    if (obj instanceof Slot) {
        Slot otherSlot = (Slot)obj;
        // Slots are equal when both the slot ID and the PKCS11 instance compare equal.
        if (this.slotID == otherSlot.slotID) {
            result =  this.pkcs11.equals(otherSlot.pkcs11);
        }
    }

    return result;
}


@Override
public int hashCode()
{
    return 31 * (int)(slotID ^ (slotID >>> 32)) + pkcs11.hashCode();
}


@Override
protected void finalize()
    throws Throwable
{
    // Drops the module reference on collection; no module call is made.
    pkcs11 = null;
}


/** 
* Slot ID Method
*/
public long getSlotID() { return slotID; }



/** 
* C_SlotInfo Method
* <p>
* Gives general information about a slot.
* <p>
* Throws a PKCS11Exception on low-level error.
*/
public SlotInfo getSlotInfo()
        throws PKCS11Exception
{
    return new SlotInfo(pkcs11.C_GetSlotInfo(slotID));
} 



public Token getToken()
    throws PKCS11Exception
{
    // Each call builds a new Token, so tokens must be compared with equals, not ==.
    return new Token(pkcs11, slotID);
}

@Override
public String toString()
{
    return null;
}

} // End of Slot Class
