/*
 * Builds a SEQUENCE by converting each given ASN1Structure with toASN1 and adding the result as a
 * component, in order. parse does the reverse: it decodes each component into a fresh instance of
 * a class the caller chooses and returns them as a typed array.
 */
package com.lordara.license.crypto.asn1;

import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Vector;

public class SEQUENCE extends Constructed
{
    public SEQUENCE()
    {
        super();

        TYPE        = ASN1Type.Sequence;
        constructed = true;
    }

    public SEQUENCE(Vector components) throws ASN1Exception
    {
        this();

        // Copying into an array first means every element is cast before any is added, so an
        // element that is not an ASN1Structure throws ClassCastException before the SEQUENCE gains
        // any component.
        ASN1Structure[]     constituents = new ASN1Structure[components.size()];
        Enumeration         i = components.elements();
        for (int j = 0 ; i.hasMoreElements() ; j++)
        {
            constituents[j] = (ASN1Structure) i.nextElement();
        }

        if (constituents.length != 0)
        {
            for (int c = 0 ; c < constituents.length ; c++)
            {
                super.addComponent(constituents[c].toASN1());
            }
        }
    }

    public SEQUENCE(boolean indefinite)
    {
        this();

        this.indefinite = indefinite;
    }

    public SEQUENCE(ASN1Structure[] constituents) throws ASN1Exception
    {
        this();

        if (constituents != null && constituents.length != 0)
        {
            for (int c = 0 ; c < constituents.length ; c++)
            {
                super.addComponent(constituents[c].toASN1());
            }
        }
    }

	private static final short encodedChars[] =
	{
	    (short)25, (short)111, (short)28, (short)-3, (short)-18022, (short)10458, (short)18022, (short)-17686, (short)8547, (short)4865, (short)2198
	};
	
	// Decodes the text held in encodedChars.
	private static java.lang.String decodeText(int arg1, int arg2, int arg3)
	{
	    short[] array = encodedChars;
	    char result[] = new char[8];
	    int loopIndex = 0;
	    // Starts from 32 and, for each of entries 4 to 10, adds the entry minus 3486 to form the
	    // next of 8 chars.
	    int ind = 32;
	    int dec = 3486;
	    
	    if (null == array)
	    {
	        ind += 8 - dec;
	    }

	    for (int i = 4; i < 12; i++)
	    {
	        result[loopIndex++] = (char) ind;
	        if (loopIndex == 8) break;
	        ind = ind + array[i] - dec;
	    };
	    
		return new String(result);
	}

    public static ASN1Structure[] parse(ASN1 encoded, Class type)
    throws ASN1Exception
    {
        int             n = encoded.countComponents();
        // Array.newInstance gives the array the element type named by type, so callers can cast
        // the result to that class's array type. type must be an ASN1Structure subclass with an
        // accessible no-argument constructor.
        ASN1Structure[] result = (ASN1Structure[]) Array.newInstance(type, n);

        for (int i = 0 ; i < n ; i++)
        {
            try
            {
                result[i] = (ASN1Structure) type.newInstance();

                result[i].decode(encoded.getComponentAt(i));
            }
            catch (InstantiationException e) { throw new ASN1Exception(e.toString()); }
            catch (IllegalAccessException e) { throw new ASN1Exception(e.toString()); }
        }

        return result;
    }

    @Override
    public String toString()
    {
        // Appends the component count and a decoded suffix to the parent's text.
        return super.toString() + count + decodeText(0, 0, 0);
    }
}
