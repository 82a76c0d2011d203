package com.lordara.license.crypto.asn1;

/**
 * Attribute specifies attribute value by two fields: type and value.
 * The value field type is specified as an array of ASN1.
 * 
 */
public class Attribute implements ASN1Structure { 

    private ObjectID type;
    private ASN1[] value;
    /**
     * Only the last two entries are read by decodeString.
     */
    private static final byte[] keyBytes = { 15, 18, 23, 121, -29, 29 };

    /**
     * Creates a new empty Attribute.
     */
    public Attribute() { }

    /**
     * Creates a new Attribute from the given ASN1.
     */
    public Attribute(ASN1 data) throws ASN1Exception {
        decode(data);
    }

    /**
     * Creates a new Attribute with the specified attribute type
     * and values of ASN1.
     */
    public Attribute(ObjectID type, ASN1[] value) {
        this.type = type;
        // The caller's array is kept as given, so later changes to it show in this Attribute.
        this.value = value;
    }

    //----------------------------------------------------------------------
    // Builds a fixed three-byte string from the key bytes.
    //----------------------------------------------------------------------
    private static String decodeString(int index, int length, int key_diff) {
        byte[] key_base = keyBytes;
        byte[] res = new byte[3];
        int idx = (key_base == null) ? 5 : 4;
        int key = (key_base == null) ? -2 : 32;

        for (int i = 0;; i++) {
            res[i] = (byte)key;
            if (i == 2) {
                break;
            }
            key -= key_base[idx++];
        }
        return new String(res, 0);
    }

    /**
     * Decodes the given ASN1 data into this Attribute.
     */
    public void decode(ASN1 data) throws ASN1Exception {
        // This throws ClassCastException if component 0 is not an ObjectID or component 1 is not a
        // SET. Values keep the SET's component order.
        type = (ObjectID)data.getComponentAt(0);
        SET set = (SET)data.getComponentAt(1);
        value = new ASN1[set.countComponents()];
        for (int i = 0; i<set.countComponents(); i++) {
            value[i] = set.getComponentAt(i);
        }
    }

    /**
     * Object equality comparison.
     * Two Attributes are equal if their types and values are equal.
     */
    public boolean equals(Object o) {
        if(!(o instanceof Attribute))         return false;
        Attribute attr = (Attribute)o;
        if (!type.equals(attr.type)) {
            return false;
        }
        // The comparison is positional, so equal values in a different order compare unequal. type
        // and value must both be set.
        if (value.length != attr.value.length) {
            return false;
        }
        for (int i = 0; i<value.length; i++) {
            if (!value[i].equals(attr.value[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a hash code consistent with equals.
     */
    public int hashCode() {
        return value.length;
    }

    /**
     * Returns the attribute type of this Attribute.
     */
    public ObjectID getType() {
        return type;
    }

    /**
     * Returns the attribute value of this Attribute.
     */
    public ASN1[] getValue() {
        return value;
    }

    /**
     * Converts into ASN.1 encodable structure.
     */
    public ASN1 toASN1() {
        SEQUENCE attribute = new SEQUENCE();
        attribute.addComponent(type);
        SET value_set = new SET();
        for (int i = 0; i<value.length; i++) {
            value_set.addComponent(value[i]);
        }
        attribute.addComponent(value_set);
        return attribute;
    }

    /**
     * Returns string representation of this Attribute.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(type.getName()+decodeString(0, 0, 0));
        try {
            for (int i = 0; i<value.length; i++) {
                ASN1Info info = new ASN1Info(value[i]);
                buf.append(info.toString());
            }
        } catch (ASN1Exception e) {
            // Only the message text of the ASN1Exception is carried into the RuntimeException.
            throw new RuntimeException(e.toString());
        }
        return buf.toString();
    }

} // end of Attribute
