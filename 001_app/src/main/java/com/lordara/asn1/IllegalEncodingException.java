package com.lordara.asn1;

/**
 * Thrown when an illegal ASN.1 encoding is met.
 */
public class IllegalEncodingException
	extends Exception
{

	/**
	 * Constructs an Exception with no detail message.
	 */
	public IllegalEncodingException()
	{
		// Without a detail message, getMessage() returns null.
		super();
	}

	/**
	 * Constructs a Exception with the specified detail message.
	 * @param s the detail message.
	 */
	public IllegalEncodingException(String s)
	{
		super(s);
	}

}

/* EOF */
