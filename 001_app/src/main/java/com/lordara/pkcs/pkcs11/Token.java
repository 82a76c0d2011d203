package com.lordara.pkcs.pkcs11;

import java.io.UnsupportedEncodingException;

/** 
* Token class
* 
*/
public class Token {
// Always-sensitive flag
private boolean alwaysSensitive;

// The instance of PKCS11 this obj is linked to
private PKCS11 pkcs11;

// The unique slot ID to reference
private long slotID;


protected Token(PKCS11 p11, long sID)
{
    pkcs11 = p11;
    slotID = sID;
}


/**
 * C_CloseAllSessions
 * <p>
 */
public void closeAllSessions() throws PKCS11Exception
{
    pkcs11.C_CloseAllSessions(slotID);
}
    

/**  
 * Object Comparison
 * @param obj The object to check for equality.
 * @return <code>true</code> If they are the same token.
 *         <code>false</code> Otherwise.
 */
@Override
public boolean equals(Object obj)
{
    boolean result = false;

    if(obj instanceof Token){
        Token otherToken = (Token)obj;
        // Tokens are equal when both the slot ID and the PKCS11 instance compare equal.
        if(this.slotID == otherToken.slotID){
            result = this.pkcs11.equals(otherToken.pkcs11);
        }
    }
    return result;
}



/**
 * Releases the PKCS11 reference
 */
@Override
protected void finalize() throws Throwable
{
    pkcs11 = null;
}


/**
* Returns information about the given mechanism on this token
 * <p>
*/
public MechanismInfo getMechanismInfo(Mechanism mech)
throws PKCS11Exception
{
    return new MechanismInfo(pkcs11.C_GetMechanismInfo(slotID, mech.getMechanismCode()));
}


/** Returns a list of mechanisms supported by this token.
* Simple mechanism initializer.
* @return  An array of Mechanism that are implemented by the token.
*/
public Mechanism[] getMechanismList()
        throws PKCS11Exception
{
    long[] mechList = pkcs11.C_GetMechanismList(slotID);

    Mechanism[] result = new Mechanism[mechList.length];

    for(int i = 0; i < mechList.length; i++){
        result[i] = new Mechanism(mechList[i]);
    }

    return result;
}



public long getSlotID()
{
    return slotID;
}


   
public TokenInfo getTokenInfo()
        throws PKCS11Exception
{
    return new TokenInfo(pkcs11.C_GetTokenInfo(slotID));
}

   

/**
* Hash code method for java.util sets and maps
 * <p>
*/
@Override
public int hashCode()
{
    // Example: slotID 2 with a PKCS11 hash of 7 gives 3*3*7 = 63. Adding 1 keeps slot 0 from
    // forcing a zero hash. The product is computed as a long and truncated to int.
    return (int)(((slotID+1) * (slotID+1))*((pkcs11.hashCode())));
}


public void initToken(byte[] pin, String newLabel)
        throws PKCS11Exception

{
    try {
        // Every Java platform must support UTF8, so the catch is not reached in practice.
        pkcs11.C_InitToken(slotID, pin, newLabel.getBytes("UTF8"));
    }
    catch(UnsupportedEncodingException uee) {}
}


public boolean isAlwaysSensitive()
{
    // This returns only what setAlwaysSensitive stored; the value is not read from the token.
    return alwaysSensitive;
}



/** C_OpenSession Method - Basic.
* <p>
* Throws a PKCS11Exception on low-level error.
*/
public Session openSession(boolean serialSession, boolean readWriteSession)
        throws PKCS11Exception
{
    long flags;
    long sessionHandle;

    // Example: serial and read-write gives 4 | 2 = 6. Neither gives 0, a read-only non-serial
    // session.
    flags = 0;

    //the definition of serial sessions is interesting
    //if the session is not serial, this bit is 0
    if(serialSession){
        flags = 4L; // CKF_SERIAL_SESSION
    }
    
    // The sessions are read-only by default
    // If this bit is clear, the session is read-only
    if(readWriteSession){
        flags = flags | 2L; // CKF_RW_SESSION
    }

    // No application pointer or notification callback is passed.
    sessionHandle = pkcs11.C_OpenSession(slotID, flags, null, null);

    // The session keeps this Token, which Session.equals compares.
    return new Session(pkcs11, this, sessionHandle);
}


public void setAlwaysSensitive(boolean alwaysSensitive)
{
    this.alwaysSensitive = alwaysSensitive;
}

/** Returns String representation of Token
 * <p>
 * Not implemented
* @return  String
*/
@Override
public String toString()
{
    return null;
}


} // End of Token Class
