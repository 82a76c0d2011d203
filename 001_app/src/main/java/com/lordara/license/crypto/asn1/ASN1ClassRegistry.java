/*
 * Maps a pair of structure class and ASN1Type to a concrete class: the static register method
 * fills the map and create looks it up and builds the mapped class through its no-argument
 * constructor. The tables are static, so an entry registered through any path is visible to every
 * caller of create. create throws InstantiationException with a decoded message when either level
 * of the lookup misses.
 */
package com.lordara.license.crypto.asn1;

import java.util.Hashtable;

final class ASN1ClassRegistry
{

	private static final short scrambledNames[] =
	{
	    (short)94, (short)115, (short)42, (short)9, (short)5671, (short)-3521, (short)-16433, (short)-18777, (short)15551, (short)-2226, (short)-4452, (short)3255, (short)-15593, (short)-15621, (short)19051, (short)-9489, (short)-11641, (short)20479, (short)-11085, (short)3083, (short)-15249, (short)14367, (short)-15753, (short)15187, (short)-16573, (short)14245, (short)92, (short)3384, (short)-721, (short)-20479, (short)-15229, (short)13811, (short)543, (short)-4421, (short)3035, (short)1651, (short)-18777, (short)15502, (short)-777, (short)-2709, (short)-14788, (short)14151, (short)2583, (short)-18813, (short)16719, (short)-1910, (short)-16888, (short)-719, (short)-667
	};
	
	// Decodes a message from scrambledNames.
	private static java.lang.String unscramble(int arg1, int arg2, int arg3)
	{
	    short[] array = scrambledNames;
	    char result[] = new char[arg3 + 1];
	    int loopIndex = -1;
	    // Each output char is the running value dec; after every char except the last, dec drops
	    // by the next table entry plus 693. A call therefore reads arg3 entries starting at index
	    // 30 - arg1: unscramble(26, 26659, 3) reads indices 4 to 6 and returns 4 chars. Arguments
	    // that push this window outside the 49 entries raise ArrayIndexOutOfBoundsException.
	    int ind = 30 - arg1;
	    int dec = arg2 * 2 + 46;
	    
	    if (null == array)
	    {
	        dec = ind - dec - 693;
	        ind += 1;
	    }
	    
	    for (int i = 0; i < result.length; i++)
	    {
	        result[++loopIndex] = (char) dec;
	        if (loopIndex == (result.length - 1)) break;
	        dec = dec - array[ind] - 693;
	        ind++;
	    };
	    
		return new String(result);
	}
	
    private static int seed = 177;

    /**
     * Outer table keyed by structure class; each value is an inner Hashtable from ASN1Type to the
     * class that create should instantiate. Hashtable rejects null keys and values, so a null
     * argument to register or create throws NullPointerException.
     */
    private static Hashtable registry = new Hashtable();
    private static Hashtable cache = new Hashtable();

    public ASN1ClassRegistry()
    {
    }

    private static Object instantiate(Class c)
      throws InstantiationException, IllegalAccessException
    {
        try
        {
            // A failure here is printed and becomes a null return, so create can return null
            // instead of throwing.
            return c.newInstance();
        }
        catch (InstantiationException instantiationexception) {
        	instantiationexception.printStackTrace();
        }
        catch (IllegalAccessException illegalaccessexception) {
        	illegalaccessexception.printStackTrace();
        }
        
        return null;
    }

    public static void register(Class structureClass, ASN1Type typ, Class classToRegister)
    {
        Hashtable hashtable;
        if((hashtable = (Hashtable)registry.get(structureClass)) == null)
            registry.put(structureClass, hashtable = new Hashtable());
        
        // A later registration for the same pair replaces the earlier class.
        hashtable.put(typ, classToRegister);
    }

    public final Object create(Class structureClass, ASN1Type typ, boolean force) throws InstantiationException
    {
        Hashtable hashtable;
        if((hashtable = (Hashtable)registry.get(structureClass)) == null)
        {
            throw new InstantiationException(structureClass.getName() + unscramble(23, 0, 0));
        } else {
	        Class classInstance;
	        if((classInstance = (Class)hashtable.get(typ)) == null)
	        {
	            int offset = seed & 0x5f;
	            int key = offset | 0x62c0;
	            throw new InstantiationException(typ + unscramble(offset, key, key & 0x3f));
	        } else {
		        try
		        {
		            return instantiate(classInstance);
		        }
		        catch(IllegalAccessException illegalaccessexception)
		        {
		            throw new InstantiationException(unscramble(26, 26659, 3) + classInstance
		                + unscramble(23, 23719, 6) + typ + unscramble(0, 25493, 19) + illegalaccessexception.getMessage());
		        }
	        }
        }
    }
}
