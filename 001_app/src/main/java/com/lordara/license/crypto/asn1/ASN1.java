package com.lordara.license.crypto.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;

/**
 * This class implements the ASN.1 types and values.
 *
 * @see com.lordara.license.crypto.asn1.ASN1Info
 */

public abstract class ASN1 {

  /**
   * Encoded string table.
   */
  private static final short[] codeTable = {86,-70,21,-56,14568,-19860,19861,-9,71,-2,15,-49,44,-2,3,-1,-1,-9,9,6,-51,51,-76,65,5,6,-75,-18093,18084,-13920,-752,3720,-2968,13920,-15062,-661,-4077,28,19786,45,5,-10,1,1,3,5,-5,11,-15,-39,39,12,-1,5,1,-2,3,-18,17,-15,-1,-38,18,-5,-29,29,33,5,-11,-3,3,-4,13,-82,-14844,-3276,18120,-17412,1217,16221,-26,14568,-19860,19861,-9,67,12,6,-7,6,-49,44,-2,3,-1,-1,-9,9,6,-1,-75,1,-18093,18084,-13920,-752,3720,-2968,13920,-15062,-661,-4077,28,19786,14568,-19860,19861,-9,65,3,0,-33,44,-2,3,-1,-1,-9,9,6,-76,1,-18093,18084,-13920,-752,3720,-2968,13920,-15062,-661,-4077,28,19786,29,-29};
  /**
   * codeOffset & 365 in toString gives 105 when codeOffset is 251.
   */
  private static int codeOffset = 251;

  /**
   * The flag to present if this node is constructed.
   */
  boolean constructed 		= false;

  /**
   * The flag to present if the length of this is indefinite.
   */
  boolean indefinite 		= false;
  
  /**
   * The flag to present if this is an explicitly encoded object.
   */
  boolean explicitEncoding 	= false;
  
  /**
   * The type of this node which is used primarily by the encoding and decoding mechanism.
   */
  protected ASN1Type TYPE;

  /**
   * Notifiers called upon encoding.
   */
  private ASN1Notifier[] notifiers;

  /**
   * Flag passed to the notifiers.
   */
  private int notifyFlag;

  /**
   * Add another node or component to this node .
   *
   * @param asn1 The ASN1 node to add as a component.
   */
  public void addComponent(ASN1 asn1) throws ASN1Exception {
    // This version always throws; only an override can accept components.
    throw new ASN1Exception(TYPE.getName() + decodeText(codeTable[37], -14560, codeTable[65] + 1));
  }

  /**
   * Add another notifier which is called upon encoding.
   *
   * @param notifier The ASN1Notifier to be attached at this node.
   * @param flag The flag specifying what callback method to call.
   */
  public void addNotifier(ASN1Notifier notifier, int flag) {
    // One flag is stored for all notifiers, and each call replaces it, so every notifier receives
    // the flag from the latest call.
    notifyFlag = flag;
    if (notifiers == null) {
      notifiers = new ASN1Notifier[]{notifier};

    } else {
      ASN1Notifier[] old = notifiers;
      int oldArraySize = notifiers.length;

      // Grows the array by one, keeping the old entries in order and appending the new notifier
      // last; notifiers run in the order they were added.
      Object[] newArray = (Object[]) Array.newInstance(old.getClass().getComponentType(), oldArraySize + 1);
      System.arraycopy(old, 0, newArray, 0, Math.min(oldArraySize + 1, oldArraySize));
      notifiers = (ASN1Notifier[])newArray;
      notifiers[notifiers.length - 1] = notifier;
    }
  }


  /**
   * Retrieve a count of components contained by this node. Only the Constructed class and its subclasses have valid component counts.
   * All other classes issue an ASN1Exception.
   *
   * @exception ASN1Exception
   */
  public int countComponents() throws ASN1Exception {
    throw new ASN1Exception(TYPE.getName() + decodeText(31, -14560, 63));
  }

  /**
   * Attempts to decode an ASN.1 object using the current DERCoder from the <code>InputStream</code>.The method is abstract to allow
   * both generic and specific handling.
   *
   * @param in The <code>InputStream</code> to get the encoded  stream.
   * @param length The length of the stream.
   */
  protected abstract void decode(InputStream in, int length) throws ASN1Exception, IOException;

  /**
   * Attempts to encode the ASN1 object to the <code>OutputStream</code> using the current DERCoder. The method is abstract to allow both
   * generic and specific handling.
   *
   * @param out The <code>OutputStream</code> to which the ASN1 object will be encoded.
   */
  protected abstract void encode(OutputStream out) throws IOException;

  /**
   * Calls the attached notifiers and encodes the ASN1 object to the <code>OutputStream</code>.
   *
   * @param out The <code>OutputStream</code> to which the ASN1 object will be encoded.
   * @param explicit Whether this is an explicitly encoded object.
   */
  public void encodeTo(OutputStream out, boolean explicit) throws IOException {
    // Notifiers run before anything is written. An ASN1Exception from any of them stops encoding
    // and surfaces as IOException, with this node writing nothing.
    if (notifiers != null) {
      try {
        for (int i = 0; i < notifiers.length; i++) {
          notifiers[i].callNotified(this, notifyFlag);
        }
      } catch (ASN1Exception e) {
        throw new IOException(decodeText(codeTable[58], codeTable[66], -codeTable[73]) + e.toString());
      }
    }
    // Must be set before encode(out), which may depend on it.
    explicitEncoding = explicit;
    encode(out);
  }

  /**
   * Obtain the ASN.1 Type for this node.
   *
   * @return The <code>ASN1Type</code> of this object.
   */
  public ASN1Type getAsn1Type() {
    return TYPE;
  }

  /**
   * Retrieve a component from this <code>ASN1</code> node based on the index passed. Only the Constructed class and its subclasses
   * have valid component counts. All other classes issue an ASN1Exception.
   *
   * @param index The index of the component to retrieve.
   * @return The ASN1 node object to which you want to return.
   */
  public ASN1 getComponentAt(int index) throws ASN1Exception {
    throw new ASN1Exception(TYPE.getName() + decodeText(codeTable[66], -14560, 140));
  }

  /**
   * Returns the value of this object.
   *
   * @return The value of this object.
   */
  public abstract Object getValue();

  /**
   * Verify an object against a type spec.
   *
   * @param ts The ASN1Type to use spec to verify an object.
   */
  public boolean instanceOf(ASN1Type ts) {
    // ConSpec is matched by Java class rather than by the TYPE field; every other type compares
    // TYPE.
    return ts.equals(ASN1Type.ConSpec) ? (this instanceof ConSpec) : TYPE.equals(ts);
  }

  /**
   * Obtain the flag which presents whether this ASN.1 object composed of more than one object.
   *
   * @return <code>true</code> if this class is constructed, <code>false</code> otherwise.
   */
  public boolean isConstructed() {
    return constructed;
  }

  /**
   * Returns whether this object was flagged as having an indefinite length.
   *
   * @return <code>true</code> if this class is indefinite, <code>false</code> otherwise.
   */
  public boolean isIndefinite() {
    return indefinite;
  }
  
  /**
   * Specify that an object is indefinite length.
   *
   * @param indefinite <code>true</code> if this class is indefinite, <code>false</code> otherwise.
   */
  public void setIndefinite(boolean indefinite) {
    this.indefinite = indefinite;
  }

  /**
   * Sets the value of this object.
   *
   * @param value The value of this object.
   */
  public abstract void setValue(Object value);

  /**
   * Create a <code>String</code> of this object.
   *
   * @return The String which represents the ASN.1 object.
   */
  public String toString() {
    StringBuffer buf = new StringBuffer();

    buf.append(TYPE.getName());


    if (constructed) {
      buf.append(decodeText(-codeTable[41], codeTable[37], codeTable[37] | 66));
    }
    if (indefinite) {
      buf.append(decodeText(codeTable[18], codeTable[37], codeOffset & 365));
    }
    return buf.append(decodeText(codeTable[120], codeTable[120], codeTable[120])).toString();
  }
  
  /**
   * Decodes an entry of the string table.
   */
  private static String decodeText(int size, int x, int l) {
    // Produces size + 3 characters. The first is x + 32, and each next adds one table entry,
    // starting at index 144 - l; for example, l 140 starts at index 4.
    short[] codeTable = ASN1.codeTable;
    int pos = 143 - l;
    int length = size + 3;
    int value = x + 32;
    char[] y = new char[length];
    int last = length - 1;
    int z;
    if (codeTable == null) {
      z = -1;
      value = pos + last;
    } else {
      z = -1;
    }
    while (true) {
      z++;
      y[z] = (char) value;
      pos++;
      if (z == last) {
        return new String(y);
      }
      value += codeTable[pos];
    }
  }
}
