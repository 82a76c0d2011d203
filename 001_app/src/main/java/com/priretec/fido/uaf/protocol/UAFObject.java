/*
 * Contract for protocol objects that can check their own fields and round-trip through JSON.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.exception.InvalidException;

public interface UAFObject {
    void validate() throws InvalidException;

    void fromJson2(String json) throws InvalidException;

    String toJson3();
}
