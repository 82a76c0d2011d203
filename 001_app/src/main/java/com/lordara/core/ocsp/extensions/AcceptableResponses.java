package com.lordara.core.ocsp.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.OIDDictionary;
import com.lordara.asn1.useful.Extension;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The AcceptableResponses extension encodes a list of OIDs that define which
 * ResponseTypes that a specific OCSP client is able to handle.
 */
public class AcceptableResponses extends Extension
{
  /** OCSP Types */
  public static final String BASIC = "1.3.6.1.5.5.7.48.1.1";

  /** OID for AcceptableResponses */
  public static final String OID = "1.3.6.1.5.5.7.48.1.4";

  /** Encoded table the extension's strings are rebuilt from */
  private static final byte[] ENCODED = {75, 30, -84, -106, -3, 5, -5, 8, -8, 3, -3, 7, -7, 7, -7, 9, -9, 6, 4, -10, 3, -3,
          6, -3, 5, -5, 8, -8, 3, -3, 7, -7, 7, -7, 9, -9, 6, 4, -10, 3, -3, 3};

  /** Offset used when rebuilding strings from the encoded table */
  private static int seed = 1;

  /**
   * AcceptableResponses contains OCSP responses defined by RFC 2560
   */
  public static final AcceptableResponses RFC2560 = new AcceptableResponses();

  /** Holds the accepted ResponseTypes */
  private Vector acceptableTypes = new Vector();

  /** Holds the accepted ResponseTypes by name */
  private Hashtable typesByName = new Hashtable();

  /**
   * Runs after RFC2560 is built, but its constructor has already read ENCODED and seed. Both must
   * stay declared above RFC2560, or they would still be null and 0 at that point.
   */
  static
  {
    // With seed 1, shift is 0. The call becomes decodeString(18, 0, 0), which builds 20 bytes and
    // adds table[23] through table[41], the last entry.
    int shift = seed - 1;
    RFC2560.addAcceptableType(decodeString(18, shift, shift));
    // Encodes the shared instance once up front. Any failure is ignored so that class
    // initialization cannot fail here.
    try { RFC2560.getEncoded(); }
    catch(Exception e) {}
  }

  /**
   * Constructs the AcceptableResponses extension object.
   */
  public AcceptableResponses()
  {
    this(false);
  }

  /**
   * Constructs the AcceptableResponses extension object.
   * @param critical is this extension critical.
   */
  public AcceptableResponses(boolean critical)
  {
    // With seed 1 this is decodeString(-1, 0, 0), which builds 20 bytes from table[4] through
    // table[22].
    int start = -seed;
    int shift = start + 1;
    setExtensionID(decodeString(start, shift, shift));
    setCritical(critical);
  }

  /**
   * Constructs the AcceptableResponses extension object from the
   * sequence of bytes provided
   * @param value the raw extension value to be decoded.
   * @exception ASN1Exception when the data cannot be parsed.
   */
  public AcceptableResponses(byte[] value) throws ASN1Exception
  {
    this();
    extVal = (byte[]) value.clone();
    decodeExtValue0();
  }

  /**
   * Rebuilds a string from the encoded table.
   */
  private static String decodeString(int start, int shift, int extra)
  {
    int index = start + 4;
    byte[] table = ENCODED;
    int pos = -1;
    // Each unit of shift lowers the first byte by 4, and each unit of extra adds 4 bytes. Both
    // callers pass 0, so the first byte is 49 and the result has 20 bytes.
    int value = 49 - shift * 4;
    int length = extra * 4 + 20;
    byte[] bytes = new byte[length];
    int last = length - 1;
    if(table == null)
    {
      value = index + value;
    }
    while(true)
    {
      pos++;
      bytes[pos] = (byte) value;
      index++;
      if(pos == last)
      {
        // The high byte of every char is 0, so each byte becomes one char in the range 0 to 255.
        return new String(bytes, 0);
      }
      value += table[index];
    }
  }

  /**
   * Add a acceptable ResponseType to this extension. Unknown names are
   * ignored.
   * @param oid dotted OID format or its name.
   * @see com.lordara.asn1.OIDDictionary
   */
  public void addAcceptableType(String oid)
  {
    // A name is first resolved to dotted form. An unknown name leaves the list, the table and the
    // modified flag untouched.
    if(!ASN1OID.isOID(oid))
    {
      oid = OIDDictionary.getOIDbyName(oid);
      if(oid == null) return;
    }
    modified = true;
    ASN1OID newOID = new ASN1OID(oid);
    // Duplicates stay in the list and are encoded twice; the table keeps the latest object for
    // each OID.
    acceptableTypes.addElement(newOID);
    typesByName.put(oid, newOID);
  }

  /**
   * This method must be defined by all sub-classes to decode the
   * extension value.
   * This method should parse the internal extension value from byte array
   * to the values.
   */
  protected void decodeExtValue() throws ASN1Exception
  {
    int pos;
    ASN1OID value;

    DERDecoder asn1 = new DERDecoder(extVal);
    acceptableTypes.clear();
    // Reads OIDs until the end of the SEQUENCE OF. An empty sequence leaves the list empty, and
    // shouldOmitted then returns true.
    for(pos = asn1.decodeSequenceOf(); !asn1.endOf(pos); )
    {
      value = asn1.decodeObjectIdentifier();
      acceptableTypes.addElement(value);
      typesByName.put(value.get(), value);
    }
  }

  /**
   * Encodes the accepted ResponseTypes
   */
  protected void encodeExtValue() throws ASN1Exception
  {
    int pos;
    Enumeration types;

    DEREncoder asn1 = new DEREncoder();
    for(pos = asn1.encodeSequenceOf(), types = acceptableTypes.elements(); types.hasMoreElements(); )
      asn1.encodeObjectIdentifier((ASN1OID) types.nextElement());
    asn1.endOf(pos);
    extVal = asn1.toByteArray();
  }

  /**
   * Queries the list of accepted ResponseTypes OID in an array containing 
   * the long names of any acceptable types represented by this extension.
   * @return the list of accepted ResponseType OIDs represented by this 
   * extension, empty if no acceptable types is included in this extension.
   */
  public String[] getAcceptableTypes()
  {
    String[] types = new String[acceptableTypes.size()];
    for(int pos = 0; pos < acceptableTypes.size(); ++pos)
    {
      types[pos] =
        ((ASN1OID) acceptableTypes.elementAt(pos)).getName();
    }
    return types;
  }

  /**
   * Query a particular ResponseType acceptable for this AcceptableResponses
   * @param oid dotted OID format or its name.
   * @return <code>true</code> is the <code>oid</code> is an acceptable type
   * of response. Eventually this means that the ocsp client is able to handle
   * such ResponeTypes.
   * @see com.lordara.asn1.OIDDictionary#getOIDbyName
   */
  public boolean isAcceptableType(String oid)
  {
    if(!ASN1OID.isOID(oid))
    {
      oid = OIDDictionary.getOIDbyName(oid);
      if(oid == null) return false;
    }
    // The key is the dotted OID string, as stored by addAcceptableType and decodeExtValue.
    return(typesByName.get(oid) != null);
  }

  /**
   * If no acceptable types are present in this object
   */
  protected boolean shouldOmitted()
  {
    return(acceptableTypes.size() == 0);
  }

}
