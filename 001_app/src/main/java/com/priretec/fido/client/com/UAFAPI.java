/*
 * Declares one string value that callers can read, and can set through a method that may throw.
 */
package com.priretec.fido.client.com;

public interface UAFAPI
{

    String getValue();

    void setValue(String value) throws Exception;

}
