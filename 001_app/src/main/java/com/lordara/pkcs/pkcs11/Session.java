/*
 * Wraps one open PKCS #11 session handle and forwards its object, cryptographic, random, login and
 * search operations to the shared PKCS11 instance, always passing the stored handle first. Most
 * operations come in layers. Whole-array overloads fill in offset 0 and the array length and
 * delegate to offset/length overloads. Overloads taking Key or PKCS11Object wrappers unpack
 * handles or convert attributes with PKCS11Object.getCkAttributes, then turn returned handles back
 * into wrappers through PKCS11Object.getInstance. Multi-part operations follow the library's Init,
 * then Update, then Final order, and single-shot calls also need the matching Init first. close
 * drops the PKCS11 reference, so the session is unusable afterward.
 */
package com.lordara.pkcs.pkcs11;

import com.lordara.pkcs.pkcs11.data.CK_ATTRIBUTE;
import com.lordara.pkcs.pkcs11.objects.Key;
import com.lordara.pkcs.pkcs11.objects.PKCS11Attribute;
import com.lordara.pkcs.pkcs11.objects.PKCS11KeyPair;
import com.lordara.pkcs.pkcs11.objects.PKCS11Object;
import com.lordara.pkcs.pkcs11.objects.PrivateKey;
import com.lordara.pkcs.pkcs11.objects.PublicKey;
import com.lordara.pkcs.pkcs11.objects.SecretKey;

/** 
* PKCS #11 Session Class
* 
*/
public class Session implements PKCS11Constants
{

    /** SECURITY OFFICER Login Type for <code>login</code> */
    public static final long SECURITY_OFFICER = 0L;
    /** USER Login Type for <code>login</code> */
    public static final long USER = 1L;

    // Is Session closed?
    private boolean closed = true;

    // PKCS11 instance
    private PKCS11 pkcs11;

    // Token reference from this session function
    private Token token;

    // The session handle
    private long sessionHandle;

    // The lock
    private SessionLock lock;


    /** 
     * Protected constructor
     * <p>
     */
protected Session(PKCS11 p11, Token token, long sessionHandle)
        throws PKCS11Exception
{
    // Marks the session open; the handle must come from C_OpenSession on this same PKCS11 instance
    // and slot, as Token.openSession does when it passes itself as the token.
    this.pkcs11 = p11;
    this.token = token;
    this.sessionHandle = sessionHandle;
    this.closed = false;
    // Each Session gets its own SessionLock, so lock and unlock only coordinate callers that share
    // this Session object.
    this.lock = new SessionLock();
}


/**
 * Close underlying session
 */
public synchronized void close()
        throws PKCS11Exception
{
    // The guard makes close idempotent: a second call, including the one made from finalize after
    // an explicit close, does nothing instead of closing the handle twice.
    if(!closed) {
        pkcs11.C_CloseSession(sessionHandle);
        // With the reference cleared, any later operation on this session fails with a
        // NullPointerException before reaching the library with a stale handle.
        pkcs11 = null;
        closed = true;
    }
}


/** 
* Copy Object
* <p>
* C_CopyObject(long, long, CK_ATTRIBUTE[])
*/
public long copyObject(long objectID, CK_ATTRIBUTE[] template)
        throws PKCS11Exception
{
    // Returns the handle of the new copy; under PKCS #11 the template attributes are applied to
    // the copy instead of the source's values.
    return pkcs11.C_CopyObject(sessionHandle, objectID, template);
}


/**
* Copy Object
* <p>
* C_CopyObject(long, long, CK_ATTRIBUTE[]) With PKCS11Object
* parameters.
*/
public PKCS11Object copyObject(PKCS11Object objectTemplate, PKCS11Object extraTemplateinfo)
     throws PKCS11Exception
{
    long copiedObjHandle;
	CK_ATTRIBUTE[] template;
	
	// Only extraTemplateinfo's attributes form the template; objectTemplate supplies nothing but
	// the source handle.
	template = PKCS11Object.getCkAttributes(extraTemplateinfo);
    copiedObjHandle = pkcs11.C_CopyObject(sessionHandle, objectTemplate.getObjectHandle(), template);

    // The new handle is wrapped by getInstance in this session, so the caller gets a PKCS11Object
    // rather than a raw handle.
    return PKCS11Object.getInstance(pkcs11, sessionHandle, copiedObjHandle);
}



/** 
* Create Object
* <p>
* C_CreateObject(long, CK_ATTRIBUTE[])
*/
public long createObject(CK_ATTRIBUTE[] template)
        throws PKCS11Exception
{
    // Returns the raw handle of the created object; the caller owns it and can release it with
    // destroyObject.
    return pkcs11.C_CreateObject(sessionHandle, template);
}



/**
* Create Object
* <p>
* C_CreateObject(long, CK_ATTRIBUTE[]) with PKCS11Object
* parameters.
*/
public PKCS11Object createObject(PKCS11Object objectTemplate)
     throws PKCS11Exception
{
    long objHandle;
    CK_ATTRIBUTE[] template;
    
    // The wrapper's attributes become the CK_ATTRIBUTE array the library expects; the returned
    // handle is then wrapped like copyObject does.
    template = PKCS11Object.getCkAttributes(objectTemplate);
    objHandle = pkcs11.C_CreateObject (sessionHandle, template);

    return PKCS11Object.getInstance(pkcs11, sessionHandle, objHandle);
}



/**
 * Decrypt with caller-allocated storage
 * <p>
 */
public int decrypt(byte[] encryptedData,
                   int encryptedTextOffset,
                   int encryptedTextLength,
                   byte[] decryptedDataBuffer,
                   int decryptedDataOffset)
    throws PKCS11Exception
{
    // Needs a prior decryptInit; the library's long result, the count of bytes written, is
    // narrowed to int.
    return (int)pkcs11.C_Decrypt(sessionHandle,
				encryptedData,
				encryptedTextOffset,
				encryptedTextLength,
                decryptedDataBuffer,
                decryptedDataOffset);
}



/**
 * Decrypts all of encryptedData, for example a 32-byte array becomes offset 0 and length 32.
 */
public int decrypt(byte[] encryptedData,
                   byte[] decryptedDataBuffer,
                   int decryptedDataOffset)
throws PKCS11Exception
{
    return decrypt(encryptedData,
                   0,
                   encryptedData.length,
                   decryptedDataBuffer,
                   decryptedDataOffset);
}



/**
 * Whole-array form that returns a new buffer; it delegates to the offset/length overload below.
 */
public byte[] decrypt(byte[] encryptedData)
    throws PKCS11Exception
{
    return decrypt(encryptedData,
                   0,
                   encryptedData.length);
}



/**
 * Single-part decryption where the library allocates and returns the plaintext array.
 */
public byte[] decrypt(byte[] encryptedData,
                      int encryptedDataOffset,
                      int encryptedDataLength)

    throws PKCS11Exception
{
    return pkcs11.C_Decrypt(sessionHandle,
				encryptedData,
				encryptedDataOffset,
				encryptedDataLength);
}


/**
 * Ends a multi-part decryption started by decryptInit and fed through decryptUpdate, writing any
 * remaining plaintext into the caller's buffer.
 */
public int decryptFinal(byte[] decryptedDataBuffer,
                        int decryptedDataOffset)
    throws PKCS11Exception
{
    return (int)pkcs11.C_DecryptFinal(sessionHandle, decryptedDataBuffer, decryptedDataOffset);
}



/**
 * Same finishing step, but the library returns the remaining plaintext as a new array.
 */
public byte[] decryptFinal()
    throws PKCS11Exception
{
    return pkcs11.C_DecryptFinal(sessionHandle);
}


/**
 * Starts decryption with a raw key handle; no check is made on the kind of key behind it.
 */
public void decryptInit(Mechanism mechanism, long key)
    throws PKCS11Exception
{
    pkcs11.C_DecryptInit(sessionHandle, mechanism.toCK_MECHANISM(), key);
}


public void decryptInit(Mechanism mechanism, Key decryptionKey)
    throws PKCS11Exception
{
	long         decryptionKeyHandle;

	// Only secret or private keys are accepted; a PublicKey, any other Key subclass or null fails
	// here before any library call.
	if ((decryptionKey instanceof SecretKey) ||
		(decryptionKey instanceof PrivateKey)){
		decryptionKeyHandle = ((Key)decryptionKey).getObjectHandle();

		pkcs11.C_DecryptInit(sessionHandle, mechanism.toCK_MECHANISM(), decryptionKeyHandle);
	}else
		throw new PKCS11Exception("Invalid Decryption Key");
}



/**
 * Processes one chunk of a multi-part decryption; call between decryptInit and decryptFinal, any
 * number of times.
 */
public int decryptUpdate(byte[] encryptedDataBuffer,
                         int encryptedDataOffset,
                         int encryptedDataLength,
                         byte[] decryptedDataBuffer,
                         int decryptedDataOffset)
    throws PKCS11Exception
{
    return (int)pkcs11.C_DecryptUpdate(sessionHandle,
					encryptedDataBuffer,
					encryptedDataOffset,
					encryptedDataLength,
                    decryptedDataBuffer,
                    decryptedDataOffset);
}


public int decryptUpdate(byte[] encryptedData,
                         byte[] decryptedDataBuffer,
                         int decryptedDataOffset)

    throws PKCS11Exception
{
    return decryptUpdate(encryptedData,
                         0,
                         encryptedData.length,
                         decryptedDataBuffer,
                         decryptedDataOffset);
}

/**
 * Whole-array chunk; delegates to the offset/length overload that returns a new array.
 */
public byte[] decryptUpdate(byte[] encryptedDataBuffer)
    throws PKCS11Exception
{
    return decryptUpdate(encryptedDataBuffer, 0, encryptedDataBuffer.length);
}

public byte[] decryptUpdate(byte[] encryptedDataBuffer,
                            int encryptedDataOffset,
                            int encryptedDataLength)
    throws PKCS11Exception
{
    return pkcs11.C_DecryptUpdate(sessionHandle,
				encryptedDataBuffer,
				encryptedDataOffset,
				encryptedDataLength);
}


/** 
* Destroy Object
* <p>
* C_DestroyObject(long, long)
*/
public void destroyObject(long objectID)
        throws PKCS11Exception
{
    // Destroys the object behind a raw handle; the handle must not be used afterward.
    pkcs11.C_DestroyObject(sessionHandle, objectID);
}


/**
* Destroy Object
* <p>
* C_DestroyObject(long, long) with PKCS11Object parameters
*/
public void destroyObject(PKCS11Object objectTemplate)
     throws PKCS11Exception
{
    // Only the wrapper's handle matters here; its attributes are ignored.
    pkcs11.C_DestroyObject(sessionHandle, objectTemplate.getObjectHandle());
}




/**
 * Digests the whole array via the offset/length overload.
 */
public byte[] digest(byte []data) throws PKCS11Exception
{
    return digest(data, 0, data.length);
}


/**
 * Single-part digest; needs digestInit first.
 */
public byte[] digest(byte[]data, int offset, int length) throws PKCS11Exception
{
    return pkcs11.C_Digest(sessionHandle, data, offset, length);
}

/**
 * Returns the digest of everything passed to digestUpdate since digestInit.
 */
public byte[] digestFinal() throws PKCS11Exception
{
    return pkcs11.C_DigestFinal(sessionHandle);
}

public void digestInit(Mechanism mechanism) throws PKCS11Exception
{
    pkcs11.C_DigestInit(sessionHandle,mechanism.toCK_MECHANISM());
}


/**
 * Feeds the whole array as one chunk of a multi-part digest.
 */
public void digestUpdate(byte[] data) throws PKCS11Exception
{
    digestUpdate(data, 0, data.length);
}


public void digestUpdate(byte[] data, int offset, int length) throws PKCS11Exception
{
    pkcs11.C_DigestUpdate(sessionHandle, data, offset, length);
}



/**
 * Encrypt data with caller allocated buffer.
 * <p>
 */
public int encrypt(byte[] plainTextToEncrypt,
                    int plainTextOffset,
                    int plainTextLength,
                    byte[] encryptedData,
	    			int encryptedDataOffset)
    throws PKCS11Exception
{
    // Needs a prior encryptInit; the long count of bytes written is narrowed to int.
    return (int)pkcs11.C_Encrypt(sessionHandle,
				plainTextToEncrypt,
				plainTextOffset,
				plainTextLength,
				encryptedData,
				encryptedDataOffset);
}


public int encrypt(byte[] plainTextToEncryptAndData,
                    byte[] encryptedData,
                    int encryptedDataOffset)
throws PKCS11Exception
{
    return encrypt(plainTextToEncryptAndData,
                   0,
                   plainTextToEncryptAndData.length,
                   encryptedData,
                   encryptedDataOffset);
}

/**
 * Whole-array form returning a new buffer; delegates to the offset/length overload.
 */
public byte[] encrypt(byte[] plainTextToEncrypt)
    throws PKCS11Exception
{
    return encrypt(plainTextToEncrypt, 0, plainTextToEncrypt.length);
}

public byte[] encrypt(byte[] plainTextToEncrypt,
                      int plainTextOffset,
                      int plainTextLength)
    throws PKCS11Exception
{
    return pkcs11.C_Encrypt(sessionHandle,
				plainTextToEncrypt,
				plainTextOffset,
				plainTextLength);
}



/**
 * Ends a multi-part encryption, writing the last ciphertext bytes into the caller's buffer from
 * encryptedDataOffset.
 */
public int encryptFinal(byte[] encryptedData, int encryptedDataOffset)
    throws PKCS11Exception
{
    return (int)pkcs11.C_EncryptFinal(sessionHandle, encryptedData, encryptedDataOffset);
}



public byte[] encryptFinal()
    throws PKCS11Exception
{
    return pkcs11.C_EncryptFinal(sessionHandle);
}


/**
 * Starts encryption with a raw key handle and no check on the key's kind.
 */
public void encryptInit(Mechanism encryptionMechanism, long encryptionKey)
        throws PKCS11Exception

{
    pkcs11.C_EncryptInit(sessionHandle, encryptionMechanism.toCK_MECHANISM(), encryptionKey);
}


public void encryptInit(Mechanism encryptionMechanism, Key encryptionKey)
        throws PKCS11Exception
{
    long encryptionKeyHandle;

    // Only secret or public keys encrypt; private keys, other Key subclasses or null are rejected
    // before any library call.
    if ((encryptionKey instanceof SecretKey)||
        (encryptionKey instanceof PublicKey)){
	encryptionKeyHandle = encryptionKey.getObjectHandle();

	pkcs11.C_EncryptInit(sessionHandle, encryptionMechanism.toCK_MECHANISM(), encryptionKeyHandle);
    }else
        throw new PKCS11Exception("Invalid encryption Key");
}


/**
 * One chunk of a multi-part encryption, between encryptInit and encryptFinal; the byte count is
 * narrowed to int.
 */
public int encryptUpdate(byte[] plainTextData,
                          int plainTextOffset,
                          int plainTextLength,
                          byte[] encryptedData,
        		  int encryptedDataOffset)
        throws PKCS11Exception
{
    return (int)pkcs11.C_EncryptUpdate(sessionHandle,
					plainTextData,
					plainTextOffset,
					plainTextLength,
					encryptedData,
					encryptedDataOffset);
}


public int encryptUpdate(byte[] plainTextData,
                          byte[] encryptedData,
                          int encryptedDataOffset)
        throws PKCS11Exception
{
    return encryptUpdate(plainTextData,
                         0,
                         plainTextData.length,
                         encryptedData,
                         encryptedDataOffset);
}



/**
 * Whole-array chunk; delegates to the overload that returns a new array.
 */
public byte[] encryptUpdate(byte[] plainTextData)
        throws PKCS11Exception
{
    return encryptUpdate(plainTextData, 0, plainTextData.length);
}


public byte[] encryptUpdate(byte[] plainTextData,
                             int plainTextOffset,
                             int plainTextLength)
throws PKCS11Exception
{
    return pkcs11.C_EncryptUpdate(sessionHandle,
				plainTextData,
				plainTextOffset,
				plainTextLength);
}


/** Equality Object Comparison
 * <p>
* @param obj The object to check for equality.
* @return <code>true</code> If they are the same session.
*         <code>false</code> Otherwise.
*/
@Override
public boolean equals(Object obj)
{
    boolean result = false;

    if(obj instanceof Session){
        Session otherSession = (Session)obj;
        // The closed flag is checked first, so a closed session equals nothing, not even itself.
        if(!this.closed &&
           this.sessionHandle == otherSession.sessionHandle &&
           this.token.equals(otherSession.token)){
            // pkcs11 cannot be null here, because close clears it only while also setting closed.
            result = pkcs11.equals(otherSession.pkcs11);
        }
    }
    return result;
}



/**
 * calls close
 * @see com.lordara.pkcs.pkcs11.Session#close()
 */
@Override
protected void finalize()
    throws Throwable
{
    // Runs close on collection; the guard in close makes this harmless after an explicit close.
    close();
}


/** 
* Find Objects
* <p>
* C_FindObjects()
* Returns an array of PKCS11Objects
* <p>
*/
public PKCS11Object[] findObjects(long objectIDCount)
        throws PKCS11Exception
{
    // objectIDCount caps how many handles this call returns; repeated calls continue the search
    // begun by findObjectsInit.
    long[] rawObjectIDs = pkcs11.C_FindObjects(sessionHandle, objectIDCount);
    PKCS11Object[] returnedObjects;

    // A null result becomes an empty array, so callers can loop without a null check.
    if(rawObjectIDs == null){
        returnedObjects = new PKCS11Object[0];
    }else{
        returnedObjects = new PKCS11Object[rawObjectIDs.length];
        for(int i = 0; i < rawObjectIDs.length; i++){
            // Each handle is wrapped separately, so N handles yield N wrappers in the same order.
            returnedObjects[i] = PKCS11Object.getInstance(pkcs11, sessionHandle, rawObjectIDs[i]);
        }
    }
    return returnedObjects;
}


/** 
* Find Objects Final
* <p>
* C_FindObjectsFinal()
*/
public void findObjectsFinal()
        throws PKCS11Exception
{
    // Ends the active search; under PKCS #11 it must run before findObjectsInit can start another.
    pkcs11.C_FindObjectsFinal(sessionHandle);
}


/** 
 * Find Objects Init
 * <p>
 * C_FindObjectsInit(long, CK_ATTRIBUTE[]);
 */
public void findObjectsInit(PKCS11Object attributeList)
        throws PKCS11Exception
{
    CK_ATTRIBUTE[] requestedAttributesCKStyle;

    // The wrapper's attributes become the match template for the search.
    requestedAttributesCKStyle = PKCS11Object.getCkAttributes(attributeList);
    pkcs11.C_FindObjectsInit(sessionHandle, requestedAttributesCKStyle);
}


public void findObjectsInit(CK_ATTRIBUTE[] attributeList)
        throws PKCS11Exception

{
    pkcs11.C_FindObjectsInit(sessionHandle, attributeList);
}


public long generateKey(Mechanism mechanism, CK_ATTRIBUTE[] template)
        throws PKCS11Exception
{
    // A null mechanism is reported as a PKCS11Exception instead of a NullPointerException from
    // toCK_MECHANISM.
    if(mechanism == null){
        throw new PKCS11Exception("Invalid mechanism");
    }
    return pkcs11.C_GenerateKey(sessionHandle, mechanism.toCK_MECHANISM(), template);
}


public SecretKey generateKey(Mechanism mechanism, SecretKey attributesAndTemplate)
        throws PKCS11Exception
{
    if(mechanism == null){
        throw new PKCS11Exception("Invalid mechanism");
    }
    // The wrapper supplies the key's attributes, so it cannot be null.
    if(attributesAndTemplate == null){
        throw new PKCS11Exception("SecretKey template must be given");
    }

    CK_ATTRIBUTE[] template = PKCS11Object.getCkAttributes(attributesAndTemplate);
    long secretKeyObjectHandle = 0;

    secretKeyObjectHandle = pkcs11.C_GenerateKey(sessionHandle, mechanism.toCK_MECHANISM(), template);
    // The wrapper built for the new handle is cast to SecretKey for the caller.
    return (SecretKey)PKCS11Object.getInstance(pkcs11, sessionHandle, secretKeyObjectHandle);
}



public PKCS11KeyPair generateKeyPair(Mechanism mechanism,
        PublicKey publicKeyAttributesAndTemplate,
        PrivateKey privateKeyAttributesAndTemplate) 
        throws PKCS11Exception

{
    // Every argument is checked before any conversion, so a missing input is reported as a
    // PKCS11Exception.
    if(mechanism == null){
        throw new PKCS11Exception("Invalid mechanism");
    }
    if(publicKeyAttributesAndTemplate == null){
        throw new PKCS11Exception("PublicKey template must be given");
    }
    if(privateKeyAttributesAndTemplate == null){
        throw new PKCS11Exception("PrivateKey template must be given");
    }
    
    CK_ATTRIBUTE[] publicKeyTemplate = PKCS11Object.getCkAttributes(publicKeyAttributesAndTemplate);
    CK_ATTRIBUTE[] privateKeyTemplate = PKCS11Object.getCkAttributes(privateKeyAttributesAndTemplate);
    // The two new handles come back in one array; the code below reads index 0 as the public key
    // and index 1 as the private key.
    long[] keyPairHandles = pkcs11.C_GenerateKeyPair(sessionHandle,
            mechanism.toCK_MECHANISM(),
            publicKeyTemplate,
            privateKeyTemplate);
    // If getInstance builds a wrapper of the other kind for either handle, the cast failure is
    // reported as a key-generation failure.
    try
    {
        PublicKey publicKey = (PublicKey)PKCS11Object.getInstance(pkcs11, sessionHandle, keyPairHandles[0]);
        PrivateKey privateKey = (PrivateKey)PKCS11Object.getInstance(pkcs11, sessionHandle, keyPairHandles[1]);
    	return new PKCS11KeyPair(publicKey, privateKey);
    }
    catch(ClassCastException ex)
    {
        throw new PKCS11Exception("Failed to generate key");
    }
    
}


public long[] generateKeyPair(Mechanism mechanism,
                              CK_ATTRIBUTE[] publicKeyTemplate,
                              CK_ATTRIBUTE[] privateKeyTemplate)
        throws PKCS11Exception
{
    if(mechanism == null){
        throw new PKCS11Exception("Invalid mechanism");
    }
    // Unlike the wrapper overload, zero-length templates are also rejected here before the library
    // call.
    if(publicKeyTemplate == null || publicKeyTemplate.length == 0){
        throw new PKCS11Exception("PublicKey template must be given");
    }
    if(privateKeyTemplate == null || privateKeyTemplate.length == 0){
        throw new PKCS11Exception("PrivateKey template must be given");
    }
    
    // Returns the handle array as received, in the same order the wrapper overload indexes.
    return pkcs11.C_GenerateKeyPair(sessionHandle,
                                    mechanism.toCK_MECHANISM(),
                                    publicKeyTemplate,
                                    privateKeyTemplate);
}




/**
 * The random bytes are written into randomData, so its length sets how many are produced.
 */
public void generateRandom(byte[] randomData)
    throws PKCS11Exception
{

    pkcs11.C_GenerateRandom(sessionHandle, randomData);
}



public void getAttributeValue(long objectHandle, PKCS11Attribute attributes)
        throws PKCS11Exception
{
    // Create the list to request for value
    long typeToQueryFor = attributes.getType();
    CK_ATTRIBUTE[] returnedValues;
    CK_ATTRIBUTE oneRequested;
    long[] onlyType = new long[1]; // make a small array to leverage C_GetAttributeValue(long session, long objectHandle, long[] typeList);
    onlyType[0] = typeToQueryFor;

    // Success stores the value and marks it present and not sensitive; error 18 marks it absent;
    // error 17 marks it present and sensitive, leaving the value untouched; any other error
    // propagates with the flags unchanged.
    try{
        // Then simply call the functions
        returnedValues = pkcs11.C_GetAttributeValue(sessionHandle, objectHandle, onlyType);

        // Then pull out only the first element.
        oneRequested = returnedValues[0];
        // Only the first entry is read because exactly one type was requested.
        attributes.setCkAttribute(oneRequested);
        attributes.setPresent(true);
        attributes.setSensitive(false);
    }catch(PKCS11Exception ex){// Check for CKR_ATTRIBUTE_SENSITIVE (0x11) and CKR_ATTRIBUTE_TYPE_INVALID (0x12)
        // 18 is the type-invalid code from the comment above, so the object simply lacks this
        // attribute.
        if (ex.getErrorCode() == 18L) {
            attributes.setPresent(false);
            attributes.setSensitive(false);
        }else if(ex.getErrorCode() == 17L){
            attributes.setPresent(true);
            attributes.setSensitive(true);
        }else{ // for now just throw
            throw ex;
        }
    }
}



/**
 * Ignores any attributes on objectType and uses only its handle, returning a new wrapper from
 * getInstance for that handle in this session.
 */
public PKCS11Object getAttributeValues(PKCS11Object objectType)
        throws PKCS11Exception
{
    long objectHandle = objectType.getObjectHandle();
    return PKCS11Object.getInstance(pkcs11, sessionHandle, objectHandle);
}



public void getAttributeValues(long objectHandle,
                               PKCS11Attribute[] listOfAttrs)
        throws PKCS11Exception
{
    // Each attribute is a separate library call; a sensitive or absent one only sets its flags,
    // but any other error stops the loop with earlier entries already updated.
    for (int i = 0; i < listOfAttrs.length; i++) {
        getAttributeValue(objectHandle, listOfAttrs[i]);
    }
}



/** Simple object retrieval method.  Returns the PKCS11Object
* for the given handle in the current session.
* <p>
*/
public PKCS11Object getPKCS11Object(long objHandle) 
        throws PKCS11Exception
{
    return PKCS11Object.getInstance(pkcs11, sessionHandle, objHandle);
}


public SessionInfo getSessionInfo() 
    throws PKCS11Exception
{
    // Wraps the library's session info structure, read afresh on each call.
    return new SessionInfo(pkcs11.C_GetSessionInfo(sessionHandle));
}



public Token getToken()
{
    return token;
}


/**
 * Blocks while another caller holds this session's lock; pair each lock with unlock, since
 * unlocking a free lock throws.
 */
public void lock()
        throws PKCS11Exception
{
    lock.acquire();
}


/**
 * userType is SECURITY_OFFICER (0) or USER (1) from above; the PIN bytes go to the library
 * unchanged.
 */
public void login(long userType, byte[] pin)
        throws PKCS11Exception
{
    pkcs11.C_Login(sessionHandle, userType, pin);
}



public void logout()
        throws PKCS11Exception
{
    pkcs11.C_Logout(sessionHandle);
}


/**
 * Like findObjects but returns raw handles without wrapping, and a null from the library is passed
 * through.
 */
public long[] rawFindObjects(long objectIDCount)
        throws PKCS11Exception
{
    return pkcs11.C_FindObjects(sessionHandle, objectIDCount);
}


public void seedRandom(byte[] seed)
        throws PKCS11Exception
{
    pkcs11.C_SeedRandom(sessionHandle, seed);
}



public void setAttributeValue(long objHandle, PKCS11Attribute attrSet)
        throws PKCS11Exception
{
    // A one-element template means only this attribute is set.
    CK_ATTRIBUTE[] ckSetAttrToSend = new CK_ATTRIBUTE[1];
    ckSetAttrToSend[0] = attrSet.getCkAttribute();
    pkcs11.C_SetAttributeValue(sessionHandle, objHandle, ckSetAttrToSend);
}



public void setAttributeValue(PKCS11Object objectHandle,
                              PKCS11Object attributeList)
        throws PKCS11Exception
{
    CK_ATTRIBUTE[] template;

    // All attributes held by attributeList are set on the object named by objectHandle's handle in
    // one call.
    template = PKCS11Object.getCkAttributes(attributeList);
    pkcs11.C_SetAttributeValue(sessionHandle, objectHandle.getObjectHandle(), template);
}


/**
 * Signs the whole array via the offset/length overload.
 */
public byte[] sign(byte[] dataToSign)
        throws PKCS11Exception
{
    return sign(dataToSign, 0, dataToSign.length);
}


/**
 * Single-part signature; needs signInit first.
 */
public byte[] sign(byte[] dataToSign, int offset, int length)
        throws PKCS11Exception
{
    return pkcs11.C_Sign(sessionHandle, dataToSign, offset, length);
}


/**
 * Returns the signature over everything passed to signUpdate since signInit.
 */
public byte[] signFinal()
        throws PKCS11Exception
{
    return pkcs11.C_SignFinal(sessionHandle);
}


public void signInit(Mechanism signingMechanism, long key)
        throws PKCS11Exception
{
    pkcs11.C_SignInit(sessionHandle, signingMechanism.toCK_MECHANISM(), key);
}


/**
 * Takes the handle from the PrivateKey wrapper; unlike encryptInit there is no type or null check
 * beyond the parameter type.
 */
public void signInit(Mechanism signingMechanism, PrivateKey privateKey)
        throws PKCS11Exception
{
    long objHandle;

    objHandle = privateKey.getObjectHandle();
    pkcs11.C_SignInit(sessionHandle, signingMechanism.toCK_MECHANISM(), objHandle);
}



public void signUpdate(byte[] dataToSign) 
    throws PKCS11Exception
{
    signUpdate(dataToSign, 0, dataToSign.length);
}


/**
 * One chunk of a multi-part signature, between signInit and signFinal.
 */
public void signUpdate(byte[] dataToSign, int offset, int length)
        throws PKCS11Exception
{
	pkcs11.C_SignUpdate(sessionHandle, dataToSign, offset, length);
}


/**
 * Throws if the lock is not held, for example on a second unlock after a single lock.
 */
public void unlock()
        throws PKCS11Exception
{
    lock.release();
}


public long unwrapKey(Mechanism unwrappingMechanism,
        long unwrappingKey,
        byte[] keyToUnwrap,
        int wrappedKeyOffset,
        int wrappedKeyLength,
        CK_ATTRIBUTE[] unwrappedKeyTemplate)
        throws PKCS11Exception
{
    // Returns the handle of the key built from keyToUnwrap's bytes from wrappedKeyOffset for
    // wrappedKeyLength bytes.
    return pkcs11.C_UnwrapKey(sessionHandle,
                              unwrappingMechanism.toCK_MECHANISM(),
                              unwrappingKey,
                              keyToUnwrap,
                              wrappedKeyOffset,
                              wrappedKeyLength,
                              unwrappedKeyTemplate);
}

public long unwrapKey(Mechanism unwrappingMechanism,
                      long unwrappingKey,
                      byte[] keyToUnwrap,
                      CK_ATTRIBUTE[] unwrappedKeyTemplate)
        throws PKCS11Exception
{
    return unwrapKey(unwrappingMechanism, unwrappingKey, keyToUnwrap, 0,
                     keyToUnwrap.length, unwrappedKeyTemplate);
}



public PKCS11Object unwrapKey(Mechanism unwrappingMechanism,
                              Key unwrappingKey,
                              byte[] keyToUnwrap,
                              int wrappedKeyOffset,
                              int wrappedKeyLength,
                              PKCS11Object unwrappedKeyTemplate)
    throws PKCS11Exception
{
    long objectHandle;

    CK_ATTRIBUTE[] template;
    
    // The template gives the new key's attributes; the unwrapping Key contributes only its handle.
    template = PKCS11Object.getCkAttributes(unwrappedKeyTemplate);
    objectHandle = unwrapKey(unwrappingMechanism,
        		     unwrappingKey.getObjectHandle(),
                             keyToUnwrap,
                             wrappedKeyOffset,
                             wrappedKeyLength,
        		     template);

    // The new handle is wrapped in this session for the caller.
    return PKCS11Object.getInstance(pkcs11, sessionHandle, objectHandle);
}

public PKCS11Object unwrapKey(Mechanism unwrappingMechanism,
                              Key unwrappingKey,
                              byte[] keyToUnwrap,
                              PKCS11Object unwrappedKeyTemplate)
        throws PKCS11Exception
{
    // Whole-array form, passing offset 0 and the full length.
    return unwrapKey(unwrappingMechanism, unwrappingKey, keyToUnwrap, 0,
                     keyToUnwrap.length, unwrappedKeyTemplate);
}


public boolean verify(byte[] dataToVerify,
                      int offset, int length,
                      byte[] signatureToCheck)
        throws PKCS11Exception
{
    // Checks the whole signature array against the given data range; needs verifyInit first.
    return verify(dataToVerify, offset, length, signatureToCheck, 0,
		  signatureToCheck.length);
}


public boolean verify(byte[] dataToVerify,
                      int offset, int length,
                      byte[] signatureToCheck,
                      int signatureOffset, int signatureLength)
        throws PKCS11Exception
{
    return pkcs11.C_Verify(sessionHandle, dataToVerify, offset, length,
		    signatureToCheck, signatureOffset, signatureLength);
}


public boolean verify(byte[] dataToVerify,
                      byte[] signatureToCheck)
        throws PKCS11Exception
{
    // Both arrays are used in full, for example 20 data bytes and a 64-byte signature become
    // offsets 0 with lengths 20 and 64.
    return verify(dataToVerify, 0, dataToVerify.length, signatureToCheck, 0,
		  signatureToCheck.length);
}


/**
 * Ends a multi-part verification against the whole signature array.
 */
public boolean verifyFinal(byte[] signatureToCheck)
        throws PKCS11Exception
{
    return verifyFinal(signatureToCheck, 0, signatureToCheck.length);
}


public boolean verifyFinal(byte[] signatureToCheck, int offset, int length)
        throws PKCS11Exception
{
    return pkcs11.C_VerifyFinal(sessionHandle, signatureToCheck, offset, length);
}


public void verifyInit(Mechanism verificationMechanism, long key)
        throws PKCS11Exception
{
    pkcs11.C_VerifyInit(sessionHandle, verificationMechanism.toCK_MECHANISM(), key);
}


/**
 * Takes the handle from the PublicKey wrapper with no further type check.
 */
public void verifyInit(Mechanism verificationMechanism, PublicKey publicKey)
        throws PKCS11Exception
{
    long objHandle;

    objHandle = publicKey.getObjectHandle();
    pkcs11.C_VerifyInit(sessionHandle, verificationMechanism.toCK_MECHANISM(), objHandle);
}


public void verifyUpdate(byte[] signatureToCheck)
        throws PKCS11Exception
{
    verifyUpdate(signatureToCheck, 0, signatureToCheck.length);
}



/**
 * One chunk of a multi-part verification, between verifyInit and verifyFinal.
 */
public void verifyUpdate(byte[] signatureToCheck, int offset, int length)
        throws PKCS11Exception
{
    pkcs11.C_VerifyUpdate(sessionHandle, signatureToCheck, offset, length);
}


public byte[] wrapKey(Mechanism wrappingMechanism,
                      long keyToBeWrapped,
                      long wrappingKey)
        throws PKCS11Exception
{
    // Returns a new array holding keyToBeWrapped encrypted under wrappingKey.
    return pkcs11.C_WrapKey(sessionHandle, wrappingMechanism.toCK_MECHANISM(),
                            keyToBeWrapped, wrappingKey);
}



public byte[] wrapKey(Mechanism wrappingMechanism,
        Key keyToBeWrapped, Key wrappingKey)
    throws PKCS11Exception
{
    // Private keys are refused with error code 277 before any library call; any other Key passes
    // its handle to the raw overload.
    if(keyToBeWrapped instanceof PrivateKey){
        throw new PKCS11Exception(277L);
    }else{
	    return wrapKey(wrappingMechanism,
        		   keyToBeWrapped.getObjectHandle(),
        		   wrappingKey.getObjectHandle());
    }
}

}
