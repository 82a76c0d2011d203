/*
 * Appends one element by copying the array into an ArrayList and back, returning a new array one
 * element longer and leaving the input array untouched.
 */
package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.protocol.UAFObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UAFArray {

    public static Object[] appendObject(Object obj, Object[] objArr) {
        List arrayList = new ArrayList(Arrays.asList(objArr));
        arrayList.add(obj);
        return arrayList.toArray(new Object[arrayList.size()]);
    }

    public static UAFObject[] appendUAFObject(UAFObject uAFObject, UAFObject[] uAFObjectArr) {
        List arrayList = new ArrayList(Arrays.asList(uAFObjectArr));
        arrayList.add(uAFObject);
        // Passing a typed array to toArray yields a real UAFObject[], so the cast succeeds.
        return (UAFObject[]) arrayList.toArray(new UAFObject[arrayList.size()]);
    }
}
