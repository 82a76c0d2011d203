/*
 * Abstract base for a PKCS#8 private key info that keeps its encoded form in an ASN1Info.
 * Constructors and decode(ASN1) parse through parseFields: a version INTEGER, an AlgorithmID, and
 * an octet string whose bytes go to the subclass's decode. An optional context tag 0 can follow,
 * holding attributes. getEncoded rebuilds the SEQUENCE from current fields and the subclass's
 * encode, while toASN1 and writeTo use the stored encoding as is. Messages, the format name and
 * the attribute class name come from decodeString.
 */
package com.lordara.license.crypto;

import com.lordara.license.crypto.asn1.ASN1;
import com.lordara.license.crypto.asn1.ASN1Exception;
import com.lordara.license.crypto.asn1.ASN1Info;
import com.lordara.license.crypto.asn1.ASN1Structure;
import com.lordara.license.crypto.asn1.ASN1Type;
import com.lordara.license.crypto.asn1.AlgorithmID;
import com.lordara.license.crypto.asn1.Attribute;
import com.lordara.license.crypto.asn1.ConSpec;
import com.lordara.license.crypto.asn1.INTEGER;
import com.lordara.license.crypto.asn1.OctetString;
import com.lordara.license.crypto.asn1.SEQUENCE;
import com.lordara.license.crypto.asn1.SET;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

abstract public class PKCS8PrivateKeyInfo implements ASN1Structure
{

	/**
	 * Read by decodeString starting at index 76-start.
	 */
	private static final short dectable[] = {
		100, -2 , -17 , 43 , 5734, -12390, 18922, 2642, -3222, -10094, 16409, 4911, 4718, -17790, 2642, -3222, -10094, 16409, 4911, 6402,
		-19474, 17000, 2847, 6139, 2034, -17736, 2088, -4266, 2034, -8638, 16906, 5338, -16058, 19474, 845, -14134, -17790, 17122, -12998, 17942,
		-13818, 17000, 6976, -17790, 2027, 2018, 2063, 2089, 2033, 2073, 2064, 2129, 14162, 10994, -4479, 7371, 2034, -17724, 14218, 7990, -16022,
		13378, 1682, 2078, 12422, -19250, 16550, 3297, 6139, 2034, -17724, 2067, 2070, 2046, 2110, 2041, 2050, 2064, 2125, 2003, 2057, 2067, 2051,
		2077, 2064, 2057, 2120, 2000, 2065, 2068, 2060, 2053, 2057, 2076, 2117, 2009, 2047, 2055, 2071, 2058, 2067, 2127, 2011, 2044, 2067, 2123,
		2065, 2043, 2011, 2062, 2064, 2071, 2069, 2043, 2063, 2077 };
	/**
	 * Combined with masks to form decodeString arguments; for example 109 & 0x17 is 5.
	 */
	private static int mask = 109;

    protected AlgorithmID privateKeyAlgorithm;

    private int version;
    private Attribute[] attributes;

    private ASN1Info encodedInfo;

    /**
     * Per-instance cache, filled on the first attribute parse.
     */
    private Class attClass;

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error that parseFields's catch of
     * Exception does not wrap.
     */
    private static Class loadClass(String classname){
    	Class clx = null;
		try{
			clx = Class.forName(classname);
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
		return clx;
    }

	// 테이블에 인코딩된 문자열을 복원한다.
	private static String decodeString(final int start, final int length, final int seed){
		short[] table = dectable;
		// Builds length+6 chars: the first is seed+32, and each next subtracts table[index] and
		// adds 2062. Example: start 62, length 8 gives 14 chars reading indexes 14 through 26.
		int index = 76-start;
		int value = seed+32, pos = 0, count = length +6;

		char[] out = new char[count];
		int last =  count-1;
		if (table == null) {

			value = value - index + 2062;
			index++;
		}
		for (;; ) {
			// The char keeps the low 16 bits of value.
			out[pos] = (char)(value);
			if (pos ==   last) break;
			pos ++;
			value = value - table[index] + 2062;
			index = index + 1;
		}
		return new String(out);
	}
    ////////////////
    // public
    //
    protected PKCS8PrivateKeyInfo(){}

    public PKCS8PrivateKeyInfo(byte[] encoded) throws CryptoException
    {
    	try
    	{
    		// Parse failures are wrapped in CryptoException, with a rebuilt prefix message ahead
    		// of the original text.
    		encodedInfo=new ASN1Info(encoded);
    		parseFields();
    	}catch(ASN1Exception e)
    	{
    		throw new CryptoException(decodeString(62, 8, -16860)+e.toString());
    	}
    }

    public PKCS8PrivateKeyInfo(ASN1 asn) throws CryptoException
    {
    	try
    	{
    		encodedInfo=new ASN1Info(asn);
    		parseFields();
    	}catch(ASN1Exception e)
    	{
    		throw new CryptoException(decodeString(62, 8, -16860)+e.toString());
    	}
    }

    public PKCS8PrivateKeyInfo(InputStream in) throws CryptoException, IOException
    {
    	try
    	{
    		encodedInfo=new ASN1Info(in);
    		parseFields();
    	}catch(ASN1Exception e)
    	{
    		throw new CryptoException(decodeString(62, 8, -16860)+e.toString());
    	}
    }

    public abstract String getAlgorithm();

    public Attribute[] getAttributes()
    {
        return attributes;
    }

    public void setAttributes(Attribute[] attributes)
    {
        this.attributes = attributes;
    }

    public void addAttribute(Attribute attr)
    {
        // Each call copies into an array one longer; a null array starts a new one-element array.
        if (attributes == null)
        {
            attributes = new Attribute[1];
            attributes[0] = attr;
        }
        else {
            Attribute [] temp = new Attribute[attributes.length + 1];
            System.arraycopy(attributes, 0, temp, 0, attributes.length);
            temp[attributes.length] = attr;
            attributes = temp;
        }
    }

    public String getFormat()
    {
    	int aMask = mask & 0x17;
    	// aMask is 5, so the call is decodeString(5, 0, 48), giving 6 chars read from index 71.
    	return decodeString(aMask, aMask-5, aMask-5|0x20|0x10);
    }

    /**
	 * Returns the ASN.1 encoding of this object.
	 */
    public byte[] getEncoded()
    {
    	// Re-encodes on every call, so attribute or field changes since parsing show up in the
    	// result.
    	createPrivateKeyInfo();
    	return encodedInfo.toByteArray();
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        // mask&0x1da is 72 and mask&0x17 is 5; privateKeyAlgorithm must be non-null or the next
        // line throws NullPointerException.
        buf.append(decodeString(mask&0x1da, mask&0x17, -10780));
        buf.append(privateKeyAlgorithm.getName()+decodeString(18,mask&0x1a,0));
        return buf.toString();
    }

    ////////////////
    // protected

    protected abstract void decode(byte[] encoded)
    throws CryptoException;

    protected abstract byte[] encode();

    protected void createPrivateKeyInfo()
    {
    	try
    	{
    		// Adds components in the same order parseFields reads them: version, algorithm, octet
    		// string.
    		SEQUENCE priKey = new SEQUENCE();
    		priKey.addComponent(new INTEGER(version));
    		priKey.addComponent(privateKeyAlgorithm.toASN1());
    		priKey.addComponent(new OctetString(encode()));
    		if(attributes != null)
    			priKey.addComponent(new ConSpec(0, new SET(attributes), true));

    		encodedInfo = new ASN1Info(priKey);

    	}catch(ASN1Exception e)
    	{
    		// The unchecked exception keeps getEncoded free of checked exceptions; the
    		// ASN1Exception is not chained.
    		throw new RuntimeException(decodeString(49, mask&0x16, -17056));
    	}
    }

    ////////////////
    // private
    //
    private void parseFields()throws CryptoException
    {
    	try
    	{
            version = ((BigInteger) encodedInfo.getComponentAt(0).getValue()).intValue();
            privateKeyAlgorithm = new AlgorithmID(encodedInfo.getComponentAt(1));
            // Runs inside the superclass constructor, so the subclass's decode executes before the
            // subclass's own field initializers. Any initialized subclass field it sets is then
            // overwritten.
            decode((byte[])encodedInfo.getComponentAt(2).getValue());

            // Only a fourth component is examined; its implicit tag is set to Sequence before its
            // tag number is read.
            if (encodedInfo.countComponents() > 3) {
                ASN1 temp = encodedInfo.getComponentAt(3);
                ((ConSpec)temp).setImplicitTag(ASN1Type.Sequence);
                if (temp.getAsn1Type().getTagNumber() == 0) {
                    ASN1 value = (ASN1)temp.getValue();
                    if (attClass != null)
                        attributes = (Attribute[])SEQUENCE.parse(value, attClass );
                    else {
                        // attClass is null on an instance's first parse, so the class is loaded by
                        // the rebuilt name.
                        attClass = loadClass(decodeString(0, 35, 67));
                        attributes = (Attribute[])SEQUENCE.parse(value, attClass);
                    }
                }
                else throw new CryptoException(temp.getAsn1Type().getTagNumber() + decodeString(mask&0xba, -dectable[2], -19852));
            }
        } catch(Exception e) {
    		// Every Exception, including ClassCastException from an unexpected structure, becomes
    		// CryptoException with the same prefix.
    		throw new CryptoException(decodeString(62, 8, -16860)+e.toString());
    	}
    }

    ////////////////
    // ASN1Structure

    @Override
    public ASN1 toASN1()
    {
    	// Returns the stored encoding without rebuilding it, unlike getEncoded.
    	return encodedInfo.toASN1();
    }

    public void writeTo(OutputStream out) throws IOException
    {
    	encodedInfo.writeTo(out);
    }

	@Override
	public void decode(ASN1 asn) throws ASN1Exception
	{
        // Replaces the stored encoding, then reparses; the CryptoException is converted to
        // ASN1Exception to match the interface signature.
        this.encodedInfo = new ASN1Info(asn);
        try {
        	parseFields();
        } catch (CryptoException e) {
        	throw new ASN1Exception(e.toString());
        }
	}
}
