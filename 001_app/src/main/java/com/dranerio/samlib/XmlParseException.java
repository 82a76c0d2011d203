package com.dranerio.samlib;

public final class XmlParseException extends RuntimeException {
	private int line;

	/**
	 * Constructs a new <code>XmlParseException</code> instance with a specific
	 * line number and error message.
	 * 
	 * @param element
	 *            the active element (may be null)
	 * @param line
	 *            the line of the error.
	 * @param message
	 *            the error message.
	 */
	public XmlParseException(String element, int line, String message) { //NOPMD
		super("XML Parse Exception during parsing of "
				+ (element == null ? "the XML definition" : "a " + element
						+ " element") + " at line " + line + ": " + message);
		this.line = line;
	}

}
