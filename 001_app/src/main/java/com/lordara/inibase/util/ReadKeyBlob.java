/*
 * Decrypts an encrypted blob with an RSA private key held on a PKCS#11 token, and finds that key
 * on the token by label. The constructors only record the slot, library path, PIN and label, and
 * all device work happens in decrypt. decrypt obtains an InitializedPKCS11 handle and stores its
 * token and session in fields. On the first call it finds the private key through loadKeyBlob,
 * then opens a separate session for RSA_PKCS decryption. encrypt and loadKeyBlob read the token
 * and session fields that only decrypt sets, so decrypt must run first on an instance, and every
 * log and console text is built at run time by decodeString.
 */
package com.lordara.inibase.util;

import com.lordara.core.INISAFECore;
import com.lordara.core.util.Base64Util;
import com.lordara.pkcs.pkcs11.Device;
import com.lordara.pkcs.pkcs11.Info;
import com.lordara.pkcs.pkcs11.Mechanism;
import com.lordara.pkcs.pkcs11.PKCS11Exception;
import com.lordara.pkcs.pkcs11.Session;
import com.lordara.pkcs.pkcs11.SessionInfo;
import com.lordara.pkcs.pkcs11.Slot;
import com.lordara.pkcs.pkcs11.SlotInfo;
import com.lordara.pkcs.pkcs11.Token;
import com.lordara.pkcs.pkcs11.TokenInfo;
import com.lordara.pkcs.pkcs11.objects.PKCS11Object;
import com.lordara.pkcs.pkcs11.objects.PrivateKey;

public class ReadKeyBlob implements java.io.Serializable {
  
    /**
     * Set only by decrypt from the InitializedPKCS11 handle; encrypt opens its sessions from it,
     * so it stays null until decrypt has run on this instance.
     */
    private Token      token;
    /**
     * Set by decrypt and used by loadKeyBlob for its object search; decrypt's own decryption runs
     * on a separate, locally opened session, and this class never closes this one.
     */
    private Session    session;
    /**
     * Nothing in this class assigns it, so it stays true; while true, decrypt prints device, slot,
     * token and session details to standard output.
     */
    private boolean    verbose    = true;
    /**
     * Static, so one key handle is shared by every instance in the class loader; decrypt fills it
     * on its first successful lookup and later calls reuse it whatever slot, library path or label
     * they were built with.
     */
    private static PrivateKey  cachedPrivateKey   = null;
    /**
     * The four fields below hold the constructor arguments; keyLabel is what decrypt passes to
     * loadKeyBlob.
     */
    private int        slotId;
    private String     libraryPath;
    private String     pin;
    private String     keyLabel;
    /**
     * Per-instance copies of the slot, library path and PIN, set only in the constructor; decrypt
     * passes these, not the plain fields, to InitializedPKCS11.getInstance.
     */
    private int cachedSlotId;
    private String cachedLibraryPath;
    private String cachedPin;
    
    /**
     * Source of every text this class logs or prints. decodeString reads it as a run of deltas,
     * and callers also pick single entries as seeds, so changing any byte alters both texts and
     * the lengths and start points chosen by other calls.
     */
    private static final byte[]
    stringTable={(byte)56,
                 (byte)86,(byte)-103,(byte)-29,(byte)20,(byte)-37,(byte)-12,(byte)-15,(byte)45,(byte)-10,(byte)-6,
                 (byte)8,(byte)18,(byte)2,(byte)9,(byte)51,(byte)-36,(byte)2,(byte)15,
                 (byte)2,(byte)63,(byte)20,(byte)-37,(byte)-12,(byte)-5,(byte)1,(byte)23,(byte)13,(byte)6,(byte)-9,
                 (byte)7,(byte)11,(byte)21,(byte)-5,(byte)49,(byte)13,(byte)15,(byte)20,(byte)-68,(byte)19,(byte)7,
                 (byte)5,(byte)1,(byte)84,(byte)-51,(byte)20,(byte)-37,(byte)-20,(byte)3,(byte)38,(byte)15,
                 (byte)3,(byte)10,(byte)-17,(byte)-1,(byte)57,(byte)-65,(byte)-11,(byte)12,(byte)5,
                 (byte)33,(byte)-18,(byte)-12,(byte)63,(byte)-34,(byte)5,(byte)21,(byte)60,(byte)-54,
                 (byte)5,(byte)22,(byte)5,(byte)33,(byte)-18,(byte)-12,(byte)63,(byte)-34,(byte)5,(byte)21,
                 (byte)74,(byte)-18,(byte)8,(byte)34,(byte)-40,(byte)-26,(byte)17,(byte)-5,(byte)29,(byte)-11,(byte)23,
                 (byte)34,(byte)-18,(byte)-12,(byte)97,(byte)-59,(byte)-7,(byte)21,(byte)12,(byte)-11,(byte)23,
                 (byte)77,(byte)-71,(byte)12,(byte)20,(byte)-30,(byte)-30,(byte)19,(byte)2,(byte)-4,(byte)62,
                 (byte)20,(byte)-37,(byte)-12,(byte)-15,(byte)48,(byte)15,(byte)3,(byte)10,(byte)-17,(byte)-1,
                 (byte)57,(byte)17,(byte)-11,(byte)12,(byte)5,(byte)33,(byte)-18,(byte)-12,(byte)63,(byte)-34,
                 (byte)5,(byte)21,(byte)13,(byte)69,(byte)-42,(byte)-11,(byte)12,(byte)5,(byte)33,(byte)-18,(byte)-12,
                 (byte)63,(byte)-34,(byte)5,(byte)21,(byte)60,(byte)-45,(byte)-4,(byte)9,(byte)3,(byte)7,
                 (byte)10,(byte)5,(byte)26,(byte)-9,(byte)13,(byte)5,(byte)90,(byte)-75,(byte)7,(byte)27,
                 (byte)-9,(byte)6,(byte)92,(byte)-18,(byte)34,(byte)-75,(byte)15,(byte)5,(byte)3,(byte)46,
                 (byte)-31,(byte)16,(byte)85,(byte)-51,(byte)17,(byte)-11,(byte)12,(byte)5,(byte)33,(byte)-18,
                 (byte)-12,(byte)63,(byte)-34,(byte)5,(byte)21,(byte)13,(byte)69,(byte)-42,(byte)-11,(byte)12,
                 (byte)5,(byte)33,(byte)-18,(byte)-12,(byte)63,(byte)-34,(byte)5,(byte)21,(byte)60,(byte)-46,
                 (byte)7,(byte)10,(byte)-7,(byte)1,(byte)17,(byte)4,(byte)92,(byte)-61,(byte)-1,(byte)18,
                 (byte)20,(byte)-65,(byte)-2,(byte)39,(byte)-19,(byte)12,(byte)14,(byte)-1,(byte)38,(byte)-26,
                 (byte)21,(byte)-6,(byte)22,(byte)-1,(byte)2,(byte)63,(byte)20,(byte)-43,(byte)-10,(byte)-6,
                 (byte)8,(byte)18,(byte)2,(byte)9,(byte)51,(byte)-36,(byte)2,(byte)15,
                 (byte)2,(byte)63,(byte)-51,(byte)-25,(byte)-9,(byte)21,(byte)14,(byte)6,(byte)36,
                 (byte)-29,(byte)16,(byte)-1,(byte)87,(byte)-37,(byte)-12,(byte)-5,(byte)1,(byte)23,(byte)13,
                 (byte)6,(byte)-9,(byte)7,(byte)11,(byte)21,(byte)-5,(byte)49,(byte)13,(byte)15,(byte)-67,
                 (byte)-19,(byte)12,(byte)14,(byte)-1,(byte)45,(byte)-29,(byte)16,(byte)-1,(byte)87,(byte)-36,
                 (byte)-13,(byte)7,(byte)5,(byte)1,(byte)55,(byte)20,(byte)-37,(byte)-12,(byte)-15,(byte)46,
                 (byte)3,(byte)12,(byte)-10,(byte)-6,(byte)8,(byte)18,(byte)2,(byte)9,(byte)51,(byte)-36,
                 (byte)2,(byte)15,(byte)2,(byte)63,(byte)3,(byte)13,(byte)-3,(byte)23,(byte)10,(byte)3,
                 (byte)-99,(byte)13,(byte)12,(byte)14,(byte)-1,(byte)72,(byte)-57,(byte)7,(byte)19,(byte)-1,
                 (byte)18,(byte)25,(byte)-10,(byte)-6,(byte)8,(byte)18,(byte)2,(byte)9,(byte)86,(byte)-6,
                 (byte)8,(byte)8,(byte)22,(byte)-75,(byte)7,(byte)27,(byte)-9,(byte)6,(byte)-98,(byte)22,
                 (byte)-6,(byte)8,(byte)18,(byte)2,(byte)9,(byte)86,(byte)-18,(byte)8,(byte)34,(byte)17,
                 (byte)-11,(byte)12,(byte)5,(byte)33,(byte)-18,(byte)-12,(byte)63,(byte)-34,(byte)5,(byte)21,
                 (byte)13,(byte)69,(byte)-60,(byte)7,(byte)10,(byte)24,(byte)-10,(byte)-6,(byte)8,(byte)18,
                 (byte)2,(byte)9,(byte)43,(byte)-18,(byte)-12,(byte)97,(byte)-18,(byte)8,(byte)34,(byte)20,
                 (byte)-76,(byte)13,(byte)36,(byte)-25,(byte)10,(byte)17,(byte)3,(byte)15,(byte)50,(byte)20,
                 (byte)-76,(byte)13,(byte)36,(byte)-25,(byte)10,(byte)17,(byte)3,(byte)15,(byte)50,(byte)-22,
                 (byte)-65,(byte)-11,(byte)12,(byte)5,(byte)33,(byte)-18,(byte)-12,(byte)63,(byte)-34,(byte)5,
                 (byte)21,(byte)60,(byte)-54,(byte)5,(byte)22,(byte)5,(byte)33,(byte)-18,(byte)-12,(byte)63,
                 (byte)-34,(byte)5,(byte)21,(byte)74,(byte)-18,(byte)8,(byte)34,(byte)-43,(byte)-10,(byte)-6,
                 (byte)8,(byte)18,(byte)2,(byte)9,(byte)86,(byte)-62,(byte)5,(byte)3,(byte)18,(byte)3,
                 (byte)3,(byte)15,(byte)79,(byte)-61,(byte)-1,(byte)18,(byte)20,(byte)-72,(byte)15,(byte)3,
                 (byte)40,(byte)-31,(byte)16,(byte)85,(byte)-51,(byte)20,(byte)-65,(byte)-2,(byte)51,(byte)-17,
                 (byte)-9,(byte)22,(byte)-11,(byte)30,(byte)-9,(byte)21,(byte)26,(byte)-17,(byte)5,(byte)3,
                 (byte)63,(byte)-98,(byte)22,(byte)-6,(byte)8,(byte)18,(byte)2,(byte)9,(byte)72,(byte)-46,
                 (byte)7,(byte)10,(byte)-7,(byte)1,(byte)17,(byte)4,(byte)51,(byte)-29,(byte)13,(byte)-3,
                 (byte)92,(byte)-6,(byte)8,(byte)8,(byte)22,(byte)-75,(byte)7,(byte)27,(byte)-9,(byte)6,
                 (byte)-26,(byte)17,(byte)-5,(byte)29,(byte)-11,(byte)23,(byte)34,(byte)-18,(byte)-12,(byte)97,
                 (byte)-18,(byte)34,(byte)20,(byte)-68,(byte)11,(byte)15,(byte)28,(byte)-11,(byte)-4,(byte)16,
                 (byte)77,(byte)-51,(byte)57,(byte)20,(byte)20,(byte)-28,(byte)-25,(byte)-6,(byte)24,(byte)-7,
                 (byte)17,(byte)1,(byte)4,(byte)19,(byte)2,(byte)9,(byte)57,(byte)20,(byte)-43,(byte)-17,
                 (byte)5,(byte)3,(byte)51,(byte)13,(byte)15,(byte)17,(byte)-11,(byte)12,(byte)5,(byte)33,
                 (byte)-18,(byte)-12,(byte)63,(byte)-34,(byte)5,(byte)21,(byte)13,(byte)69,(byte)-42,(byte)-11,
                 (byte)12,(byte)5,(byte)33,(byte)-18,(byte)-12,(byte)63,(byte)-34,(byte)5,(byte)21,(byte)60,
                 (byte)-46,(byte)7,(byte)10,(byte)-7,(byte)1,(byte)17,(byte)4,(byte)92,(byte)-75,(byte)7,
                 (byte)27,(byte)-9,(byte)6,(byte)29,(byte)8,(byte)8,(byte)8,(byte)8,(byte)70,(byte)8,(byte)20,
                 (byte)-42,(byte)3,(byte)12,(byte)-10,(byte)-6,(byte)8,(byte)18,(byte)2,(byte)9,(byte)51,(byte)-36,
                 (byte)2,(byte)15,(byte)2,(byte)63,(byte)20,(byte)-43,(byte)-10,(byte)-5,(byte)17,(byte)16,
                 (byte)-3,(byte)38,(byte)-31,(byte)16,(byte)19,(byte)5,(byte)-5,(byte)61,(byte)17,(byte)-11,
                 (byte)12,(byte)5,(byte)33,(byte)-18,(byte)-12,(byte)63,(byte)-34,(byte)5,(byte)21,(byte)13,
                 (byte)69,(byte)-61,(byte)-1,(byte)19,(byte)-7,(byte)1,(byte)17,(byte)4,(byte)92,(byte)-75,
                 (byte)22,(byte)-6,(byte)8,(byte)18,(byte)2,(byte)9,(byte)73,(byte)-54,(byte)14,(byte)-12,
                 (byte)97,(byte)-72,(byte)23,(byte)-9,(byte)25,(byte)-4,(byte)16,(byte)-7,(byte)23,(byte)-5,
                 (byte)90,(byte)-51,(byte)17,(byte)-11,(byte)12,(byte)5,(byte)33,(byte)-18,(byte)-12,(byte)63,
                 (byte)-34,(byte)5,(byte)21,(byte)13,(byte)69,(byte)-46,(byte)25,(byte)-5,(byte)7,(byte)18,
                 (byte)2,(byte)9,(byte)54,(byte)-10,(byte)12,(byte)3,(byte)13,(byte)5,(byte)25,(byte)-28,
                 (byte)11,(byte)-11,(byte)23,(byte)45,(byte)-10,(byte)10,(byte)8,(byte)-1,(byte)18,(byte)7,
                 (byte)3,(byte)14,(byte)5,(byte)2,(byte)17,(byte)-11,(byte)12,(byte)5,(byte)33,(byte)-18,
                 (byte)-12,(byte)63,(byte)-34,(byte)5,(byte)21,(byte)13,(byte)69,(byte)-42,(byte)-11,(byte)12,
                 (byte)5,(byte)33,(byte)-18,(byte)-12,(byte)63,(byte)-34,(byte)5,(byte)21,(byte)60,(byte)-45,
                 (byte)-4,(byte)9,(byte)3,(byte)7,(byte)10,(byte)5,(byte)26,(byte)-9,(byte)13,(byte)5,
                 (byte)90,(byte)-61,(byte)-1,(byte)18,(byte)98,(byte)17,(byte)-11,(byte)12,(byte)5,(byte)33,
                 (byte)-18,(byte)-12,(byte)63,(byte)-34,(byte)5,(byte)21,(byte)13,(byte)69,(byte)-42,(byte)-11,
                 (byte)12,(byte)5,(byte)33,(byte)-18,(byte)-12,(byte)63,(byte)-34,(byte)5,(byte)21,(byte)60,
                 (byte)-54,(byte)5,(byte)22,(byte)5,(byte)33,(byte)-18,(byte)-12,(byte)63,(byte)-34,(byte)5,
                 (byte)21,(byte)74,(byte)-68,(byte)19,(byte)7,(byte)5,(byte)1,(byte)58,(byte)34,(byte)-53,
                 (byte)-27,(byte)3,(byte)18,(byte)28,(byte)-26,(byte)17,(byte)-5,(byte)29,(byte)-11,(byte)23,(byte)34,
                 (byte)-18,(byte)-12,(byte)97,(byte)-68,(byte)5,(byte)22,(byte)5,(byte)33,(byte)-18,(byte)-12,
                 (byte)63,(byte)-34,(byte)5,(byte)21,(byte)74,(byte)-6,(byte)8,(byte)8,(byte)22,(byte)-66,
                 (byte)-10,(byte)-6,(byte)8,(byte)18,(byte)2,(byte)9,(byte)45,(byte)-29,(byte)16,(byte)-1,
                 (byte)87,(byte)-28,(byte)-25,(byte)-9,(byte)21,(byte)14,(byte)6,(byte)40,(byte)-37,(byte)8,
                 (byte)11,(byte)5,(byte)61,(byte)20,(byte)-45,(byte)9,(byte)25,(byte)-9,(byte)-13,(byte)4,
                 (byte)16,(byte)48,(byte)17,(byte)-11,(byte)12,(byte)5,(byte)33,(byte)-18,(byte)-12,(byte)63,
                 (byte)-34,(byte)5,(byte)21,(byte)13,(byte)69,(byte)-42,(byte)-11,(byte)12,(byte)5,(byte)33,
                 (byte)-18,(byte)-12,(byte)63,(byte)-34,(byte)5,(byte)21,(byte)60,(byte)-54,(byte)5,(byte)22,
                 (byte)5,(byte)33,(byte)-18,(byte)-12,(byte)63,(byte)-34,(byte)5,(byte)21,(byte)74,(byte)-75,
                 (byte)7,(byte)27,(byte)-9,(byte)6,(byte)20,(byte)-43,(byte)-25,(byte)27,(byte)-11,(byte)23,
                 (byte)48,(byte)3,(byte)13,(byte)-3,(byte)23,(byte)10,(byte)3,(byte)99,(byte)-65,(byte)-11,
                 (byte)12,(byte)5,(byte)33,(byte)-18,(byte)-12,(byte)63,(byte)-34,(byte)5,(byte)21,(byte)60,
                 (byte)-54,(byte)5,(byte)22,(byte)5,(byte)33,(byte)-18,(byte)-12,(byte)63,(byte)-34,(byte)5,
                 (byte)21,(byte)74,(byte)-18,(byte)8,(byte)34,(byte)-43,(byte)-10,(byte)-6,(byte)8,(byte)18,
                 (byte)2,(byte)9,(byte)86,(byte)-62,(byte)5,(byte)3,(byte)18,(byte)3,(byte)3,(byte)15,
                 (byte)79,(byte)-75,(byte)7,(byte)27,(byte)-9,(byte)6,(byte)-66,(byte)-17,(byte)5,(byte)3,
                 (byte)51,(byte)-29,(byte)16,(byte)-1,(byte)87,(byte)-43,(byte)-17,(byte)5,(byte)3,(byte)51,
                 (byte)13,(byte)15,(byte)20,(byte)-37,(byte)-26,(byte)19,(byte)7,(byte)1,(byte)55,(byte)17,
                 (byte)-11,(byte)12,(byte)5,(byte)33,(byte)-18,(byte)-12,(byte)63,(byte)-34,(byte)5,(byte)21,
                 (byte)13,(byte)69,(byte)-42,(byte)-11,(byte)12,(byte)5,(byte)33,(byte)-18,(byte)-12,(byte)63,
                 (byte)-34,(byte)5,(byte)21,(byte)60,(byte)-54,(byte)5,(byte)22,(byte)5,(byte)33,(byte)-18,
                 (byte)-12,(byte)63,(byte)-34,(byte)5,(byte)21,(byte)74,(byte)-61,(byte)-1,(byte)18,(byte)98,
                 (byte)-98,(byte)22,(byte)-6,(byte)8,(byte)18,(byte)2,(byte)9,(byte)72,(byte)-46,(byte)7,
                 (byte)10,(byte)-7,(byte)1,(byte)17,(byte)4,(byte)92,(byte)-6,(byte)8,(byte)8,(byte)22,
                 (byte)-75,(byte)7,(byte)27,(byte)-9,(byte)6};
    
    /**
     * Mixed into seeds with bit operations: decodeKey | 0x121 is 0x46 | 0x121 = 0x167 = 359, which
     * gives a start index of 1021 - 359 = 662, and decodeKey >>> 1 is 35, which gives a length of
     * 55 - 35 = 20. It is not final, so reassigning it would shift every seed derived from it.
     */
    private static int decodeKey = 70;
    static {
		// Runs once when the class is initialized and logs at level 4; the four-argument
		// constructor logs the same text again on every construction.
		INISAFECore.CoreLogger(4, decodeString(stringTable[217], stringTable[58], decodeKey | 0x121));
    }
    
    /**
     * Delegates to the four-argument constructor with a label built by decodeString.
     */
    public ReadKeyBlob (int slotId, String libraryPath, String pin) throws Exception {
        this(slotId, libraryPath, pin, decodeString(stringTable[25] - 1, stringTable[114], decodeKey | 0x289));
    }
    
    /**
     * No PKCS#11 call happens here, so a wrong library path, slot or PIN only surfaces when
     * decrypt runs.
     */
    public ReadKeyBlob (int slotId, String libraryPath, String pin, String keyLabel) throws PKCS11Exception, Exception {
    	INISAFECore.CoreLogger(4, decodeString(stringTable[217], stringTable[58], decodeKey | 0x121));
		// Builds one level-4 line from decoded separators and the arguments; the PIN never enters
		// the message, only a fixed mask, or null when no PIN is given.
		INISAFECore.CoreLogger(4, decodeString(stringTable[217], stringTable[25] - 1, (stringTable[25] - 1) | 0x384)
								  + slotId 
								  + decodeString(stringTable[58], stringTable[15] + 1, (stringTable[15] + 1) | 0x1c1)
								  + decodeString(stringTable[617], stringTable[617] & 0xee, (stringTable[617] & 0xee) | 0x1d3)
								  + libraryPath 
								  + decodeString(stringTable[58], stringTable[15] + 1, (stringTable[15] + 1) | 0x1c1)
								  + decodeString(stringTable[617], stringTable[8], 577)
								  + (pin == null ? null : "********")
								  + decodeString(stringTable[58], stringTable[15] + 1, (stringTable[15] + 1) | 0x1c1)
								  + decodeString(stringTable[617], stringTable[170], 984)
								  + keyLabel
								  + decodeString(stringTable[58], stringTable[682], 713));
		
        try{
            this.slotId=slotId;
            this.libraryPath=libraryPath;
            this.pin=pin;
            this.keyLabel=keyLabel;
            // decrypt reads these copies rather than slotId, libraryPath and pin.
            cachedSlotId = slotId;
            cachedLibraryPath = libraryPath;
            cachedPin = pin;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    // Decodes a string from stringTable; the arguments select its first character, length and start offset.
    private static String decodeString(int valueSeed, int lengthSeed, int offsetSeed) {
        // lengthSeed must be below 55: lengthSeed 50 gives a 5-character result, 55 makes the
        // first store at array[0] fail, and anything larger fails at allocation.
        int length = 55 - lengthSeed;
        int value = 105 - valueSeed;
        // The start offset counts back from 1021, so offsetSeed 713 begins reading at entry 308;
        // length - 1 entries are read from there, so the read must stay inside the table.
        int index = 1021 - offsetSeed;
        byte[] rawbytes = stringTable;
        byte[] array = new byte[length];
        int pos;
        if (rawbytes == null) {
            index++;
            value = length - value + 8;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            // The first character is 105 - valueSeed itself, and no table entry is consumed for
            // it.
            array[pos] = (byte) value;
            if (next == length) {
                // Uses the String(byte[], int hibyte) constructor with hibyte 0, so each stored
                // byte b becomes the character with code b & 0xff.
                return new String(array, 0);
            }
            byte delta = rawbytes[index];
            index++;
            // Each next character is the previous value minus the table entry plus 8; for
            // instance, a value of 100 followed by an entry of 3 gives 105. Only the low eight
            // bits survive the cast when stored.
            value = value - delta + 8;
            pos = next;
        }
    }

	public byte[] decrypt(byte[] encryptedKey) throws PKCS11Exception, Exception {
		
		INISAFECore.CoreLogger(4, decodeString(stringTable[217], stringTable[14], decodeKey | 0x198));
		// The encrypted input is written to the log in Base64 form before any device work starts.
		INISAFECore.CoreLogger(4, decodeString(stringTable[217], stringTable[52], 403) + new String(Base64Util.encode(encryptedKey)) + decodeString(stringTable[58], stringTable[682], 713));
		
        byte[] encKey = null;
        InitializedPKCS11 initPKCS11 = null;
        
        // Initialize
        initPKCS11 = InitializedPKCS11.getInstance(cachedLibraryPath, cachedSlotId, cachedPin );
        
        // The device, slots, token and session below all come from the single handle obtained with
        // the constructor's slot, library path and PIN.
        Device device = initPKCS11.getDevice();
        
        // Verbose details go to standard output through System.out, not through CoreLogger.
        if (verbose){
            Info info = device.getInfo();
            System.out.println(decodeString(stringTable[93] - 1, stringTable[514], 780)
                               + info.getManufacturerID() 
                               + decodeString(stringTable[617], stringTable[617] & 0xeb, 499)
                               + info.getDescription()
                               + decodeString(stringTable[617], stringTable[370], 634)
                               + info.toString()
                               + decodeString(stringTable[58], stringTable[682], 713));
        }
        
        Slot[] slot = initPKCS11.getSlots();
        
        if (verbose){
            // Prints one line per slot returned by getSlots; an empty array prints nothing.
            for(int i=0 ; i< slot.length ; i++){
                SlotInfo slotInfo = slot[i].getSlotInfo();
                System.out.println(decodeString(stringTable[93] - 1, stringTable[49], decodeKey & 0x1f0)
                                   + slot[i].getSlotID()
                                   + decodeString(stringTable[617], stringTable[114] - 1, 918)
                                   + slotInfo.getFlags()
                                   + decodeString(stringTable[617], stringTable[49], 1000)
                                   + slotInfo.getManufacturerID()
                                   + decodeString(stringTable[617], stringTable[617] & 0xeb, 499)
                                   + slotInfo.getSlotDescription()
                                   + decodeString(stringTable[617], stringTable[49], 568)
                                   + slotInfo.isHardwareSlot()
                                   + decodeString(stringTable[617], stringTable[49], 810)
                                   + slotInfo.isRemovable()
                                   + slotInfo.isTokenPresent()
                                   + decodeString(stringTable[617], stringTable[617] & 0xee, 644)
                                   + slotInfo.toString());
            }
        }
        
        // Kept in the field so that encrypt can later open its own sessions on the same token.
        token = initPKCS11.getToken();
        
        if (verbose){
            TokenInfo tokenInfo = token.getTokenInfo();
            System.out.println(decodeString(stringTable[93] - 1, stringTable[49], 754)
                             + tokenInfo.getLabel()
                             + decodeString(stringTable[617], stringTable[49], 1000)
                             + tokenInfo.getManufacturerID()
                             + decodeString(stringTable[617], stringTable[370], 911)
                             + tokenInfo.getMaxPINLen()
                             + decodeString(stringTable[617], decodeKey >>> 1, 738)
                             + tokenInfo.getMaxRWSessionCount()
                             + decodeString(stringTable[617], -stringTable[5], 1017)
                             + tokenInfo.getMaxSessionCount()
                             + decodeString(stringTable[617], stringTable[370], 976)
                             + tokenInfo.getMinPINLen()
                             + decodeString(stringTable[617], stringTable[114] - 1, stringTable[114])
                             + tokenInfo.getModel()
                             + decodeString(stringTable[617], stringTable[49], 433)
                             + tokenInfo.getRWSessionCount()
                             + decodeString(stringTable[617], stringTable[448], 417)
                             + tokenInfo.getSerialNumber()
                             + decodeString(stringTable[617], stringTable[448], 794)
                             + tokenInfo.getSessionCount()
                             + decodeString(stringTable[617], stringTable[8], 177) 
                             + tokenInfo.getUTCTime());
        }
        
        // Kept in the field because loadKeyBlob runs its object search on this session instead of
        // opening one.
        session = initPKCS11.getSession();
        
        if (verbose){
            SessionInfo sessionInfo = session.getSessionInfo();
            System.out.println(decodeString(stringTable[93] - 1, stringTable[461], 201)
                             + sessionInfo.getDeviceError()
                             + decodeString(stringTable[617], stringTable[114] - 1, 918)
                             + sessionInfo.getFlags()
                             + decodeString(stringTable[617], stringTable[170], decodeKey | 0x1a0)
                             + sessionInfo.getSlotID()
                             + decodeString(stringTable[617], stringTable[114] - 1, decodeKey | 0x38)
                             + sessionInfo.getState());
        }
		
        // Find private key
    	INISAFECore.CoreLogger(4, decodeString(stringTable[93] - 1, stringTable[26], 232));
		// The lookup runs only while the shared static is null; if loadKeyBlob throws, nothing is
		// assigned, so the next call tries the search again.
		if (cachedPrivateKey == null) {
			cachedPrivateKey = loadKeyBlob(this.keyLabel);
		}
		  
    	// Decrypt key
		INISAFECore.CoreLogger(4, decodeString(stringTable[217], stringTable[27], stringTable[27] | 0x130));
		
		// Local session that shadows the field; decryption runs on this fresh session so the
		// finally block can close it without touching the session used for the key search.
		Session session = null;
        try {
        	INISAFECore.CoreLogger(4,  decodeString(stringTable[93] - 1, stringTable[153], 713));
        	session = token.openSession(true, true);
        	
        	INISAFECore.CoreLogger(4,  decodeString(stringTable[93] - 1, stringTable[319], 552));
        	// decryptInit must precede decrypt on the same session; RSA_PKCS is RSA with PKCS#1
        	// v1.5 padding, so the cached handle must be a key the token lets this session use for
        	// decryption.
        	session.decryptInit(Mechanism.RSA_PKCS, cachedPrivateKey);
        	
        	INISAFECore.CoreLogger(4,  decodeString(stringTable[93] - 1, stringTable[87], stringTable[25] - 1));
        	// Single-part decryption; the returned bytes are the plaintext that this method hands
        	// back to the caller.
        	encKey = session.decrypt(encryptedKey);
			    
        	INISAFECore.CoreLogger(4,  decodeString(stringTable[217], stringTable[12], decodeKey | 0x308));
        	INISAFECore.CoreLogger(4, decodeString(stringTable[217], stringTable[363], 674)+encKey);
			
        } catch (PKCS11Exception pe) {
            pe.printStackTrace();
            throw pe;
        } finally {
	        // The null check covers openSession failing, where nothing was opened; an error from
	        // close is printed and swallowed so it cannot replace the result or the exception
	        // already in flight.
	        if (session != null) {
	        	try { session.close(); } catch (Exception e) { e.printStackTrace(); }
	        }
	    }
		return encKey;
    }
	
    /**
     * Needs decrypt to have run on this instance first, because the token field is set nowhere
     * else.
     */
    public byte[] encrypt(byte[] input) throws PKCS11Exception {
		byte[] encKey = null;
		
		Session session = null;
        try {
        	// Each call opens and closes its own session, so no session state carries over between
        	// calls.
        	session = token.openSession(true, true);
        	encKey = session.encrypt(input);
        } catch (PKCS11Exception pe) {
            pe.printStackTrace();
            // Printed and rethrown unchanged; the finally block still closes the session if it was
            // opened.
            throw pe;
        } finally {
	        if (session != null) {
	        	try { session.close(); } catch (Exception e) { e.printStackTrace(); }
	        }
	    }
		return encKey;
    }
	

	/**
	 * Delegates to the one-argument overload with a label built by decodeString.
	 */
	public PrivateKey loadKeyBlob() throws Exception {
		return loadKeyBlob(decodeString(stringTable[25] - 1, stringTable[114], decodeKey | 0x289));
	}
	
	/**
	 * Runs its search on the session field, so decrypt must have set it first; the found handle is
	 * returned, not stored, and decrypt is what places it in the static cache.
	 */
	public PrivateKey loadKeyBlob(String keyLabel) throws PKCS11Exception {
		
		keyLabel = decodeString(stringTable[25] - 1, (stringTable[25] - 1) | 0x2f, decodeKey | 0x31);
		
    	INISAFECore.CoreLogger(4, decodeString(stringTable[217], stringTable[58], 168));
		INISAFECore.CoreLogger(4, decodeString(stringTable[217], stringTable[52], 276) +  keyLabel);
		
		PrivateKey privateKey=null;  
		try {
		     // This object is only a search template: following PKCS#11 template search, matches
		     // are objects whose attributes equal those set here, namely the label and the private
		     // flag.
		     privateKey = new PrivateKey();
		     privateKey.setLabel( keyLabel );
		     privateKey.setPrivateObject(true);
		     
		     INISAFECore.CoreLogger(4,  decodeString(stringTable[93] - 1, stringTable[30], 965));
		     INISAFECore.CoreLogger(4,  decodeString(stringTable[93] - 1, stringTable[28], 112));
		     INISAFECore.CoreLogger(4,  decodeString(stringTable[93] - 1, stringTable[370], 685)+session);
			 
		     // The search is a three-step operation on one session: init with the template, fetch,
		     // then final, which ends the operation so the session can start another search.
		     session.findObjectsInit(privateKey);
		     
		     // Fetches at most 50 matching handles in one call; matches beyond 50 are not read.
		     PKCS11Object[] po = session.findObjects(50L);
		     session.findObjectsFinal();

		     INISAFECore.CoreLogger(4,  decodeString(stringTable[93] - 1, stringTable[11], stringTable[11] | 0x267));
			 // The first match is used and any others are ignored, so at least one match must come
			 // back; the cast expects that match to be a PrivateKey.
			 privateKey = (PrivateKey)po[0];
			 
			 INISAFECore.CoreLogger(4,  decodeString(stringTable[319], -stringTable[134], 523)+privateKey);	
			 INISAFECore.CoreLogger(4,  decodeString(stringTable[217], stringTable[27], stringTable[448] + 1));
		} catch (PKCS11Exception pe) {
     		pe.printStackTrace();
     		throw pe;
     	}
	 return privateKey;
	} 
}
