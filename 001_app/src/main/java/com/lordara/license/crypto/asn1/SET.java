/*
 * Builds a SET from ASN1Structure values by adding each one's toASN1 form as a component, in the
 * order given. A null array adds nothing, and an empty input leaves the SET with no components.
 */
package com.lordara.license.crypto.asn1;

import java.util.Enumeration;
import java.util.Vector;

public class SET extends Constructed
{
    public SET()
    {
        super();

        TYPE        = ASN1Type.Set;
        constructed = true;
    }

    public SET(Vector components) throws ASN1Exception
    {
        this();

        ASN1Structure[]     constituents = new ASN1Structure[components.size()];
        Enumeration         i = components.elements();
        for (int j = 0 ; i.hasMoreElements() ; j++)
        {
            constituents[j] = (ASN1Structure) i.nextElement();
        }

        // No empty check is needed, because a zero-length array skips the loop.
        for (int c = 0 ; c < constituents.length ; c++)
        {
            super.addComponent(constituents[c].toASN1());
        }
    }

    public SET(ASN1Structure[] constituents) throws ASN1Exception
    {
        this();

        if (constituents != null)
        {
            for (int c = 0 ; c < constituents.length ; c++)
            {
                super.addComponent(constituents[c].toASN1());
            }
        }
    }

	private static final short encodedChars[] =
	{
	    (short)43, (short)49, (short)52, (short)-55, (short)-18022, (short)10458, (short)18022, (short)-17686, (short)8547, (short)4865, (short)2198
	};
	
	// Decodes the text held in encodedChars.
	private static java.lang.String decodeText(int arg1, int arg2, int arg3)
	{
        short[] array = encodedChars;
        char result[] = new char[8];
	    int loopIndex = 0;
	    int ind = 32;
	    int dec = 3486;
	    
	    if (null == array)
	    {
	        ind = 7 + 3 - dec;
	    }

	    // Reads entries from index arg2 + 5, so toString's -1 starts at index 4, and eight chars
	    // come out after seven additions.
	    for (int i = arg2 + 5; i < 13; i++)
	    {
	        result[loopIndex++] = (char) ind;
	        if (loopIndex == 8) break;
	        ind = ind + array[i] - dec;
	    };
	    
		return new String(result);
	}

    @Override
    public String toString()
    {
        // Appends the component count and a decoded suffix to the parent's text.
        return super.toString() + count + decodeText(0, -1, 0);
    }
}
