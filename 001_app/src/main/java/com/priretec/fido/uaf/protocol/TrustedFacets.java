/*
 * Holds the trusted facet list that the shared Util.gson instance maps to and from JSON, and
 * answers whether any facet accepts a given id. fromJson builds the object from text, and
 * containsFacet then scans the array in order.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.application.ReturnUAFRequest;
import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.util.Util;

import java.util.Arrays;

public class TrustedFacets {
    private TrustedFacet[] trustedFacets;

    public TrustedFacet[] getTrustedFacets() {
        return trustedFacets;
    }

    @Override
    public String
    toString() {
        return UAFMessage.xorText("") + Arrays.toString(trustedFacets) + ReturnUAFRequest.decodeString("");
    }

    public static TrustedFacets fromJson(String json) throws UAFException {
        return Util.gson.fromJson(json, TrustedFacets.class);
    }

    public void setTrustedFacets(TrustedFacet[] trustedFacets) {
        this.trustedFacets = trustedFacets;
    }

    /**
     * Stops at the first facet whose containsId matches, and returns false when no facet matches
     * or the array is empty.
     */
    public boolean containsFacet(String facetId) {
        for (TrustedFacet facet : trustedFacets) {
            if (facet.containsId(facetId)) {
                return true;
            }
        }
        return false;
    }

    public String toJson() {
        String json = Util.gson.toJson(this);

        return json;
    }
}
