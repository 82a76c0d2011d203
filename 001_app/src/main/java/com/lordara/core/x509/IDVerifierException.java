package com.lordara.core.x509;

public class IDVerifierException extends Exception { 

	private static final byte[] encodedMessage = new byte[] { 
		112, -78, -63, 30, -28, -20, -14, 36, -36, -13, -4, -11, -26, -9, -16
	};

	// Decodes the default message from the table above; the arguments are not used for the result.
	private static String decodeMessage(int s, int from, int to)
	{
		byte[] dec_bytes = encodedMessage;

		if (dec_bytes == null)
		{
			from = 4 + 1;
			to = 4 + 86 + 15;
		}
		else
		{
			to = 86;
			from = 4;
		}
		byte[] buffer = new byte[12];
		int index = 0;

		for (;;)
		{
			buffer[index++] = (byte) to;

			if (index == buffer.length)
				break;

			byte decByte = dec_bytes[from];
			to = to + decByte + 15;
			from++;
		}
		return new String(buffer, 0);
	}

	//-------------------------------------------------
	/** a number of error */
	protected int errorNumber;

	/** 
	 * Constructs an <code>IDVerifierException</code> with a default
	 * <code>message</code> and <code>errorNumber</code> is 0.
	 * @see "java.lang.Exception"
	 */
	public IDVerifierException() {
		super(decodeMessage(0, 0, 0));
	}

	/** 
	 * Constructs an <code>IDVerifierException</code> 
	 * with a specified <code>message</code> and <code>errorNumber</code> is 0.
	 * @see "java.lang.Exception"
	 */
	public IDVerifierException(String message) {
		super(message);
	}

	/** 
	 * Constructs an <code>IDVerifierException</code> 
	 * with a specified <code>message</code> and <code>errorNumber</code>
	 * @see "java.lang.Exception"
	 */
	public IDVerifierException(String message, int errorNumber) {
		super(message);
		this.errorNumber = errorNumber;
	}

	/**
	 * get the error number
	 * @return error number
	 */
	public int getErrorNumber() {
		return errorNumber;
	}

	/**
	 * set the error number
	 */
	public void setErrorNumber(int errorNumber) {
		this.errorNumber = errorNumber;
	}
}
