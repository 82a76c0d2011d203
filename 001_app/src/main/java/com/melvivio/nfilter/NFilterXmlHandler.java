package com.melvivio.nfilter;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the key document served at the key URL: the first element whose text is a public key text
 * (72 hex characters, as NFilterIP takes it).
 */
public class NFilterXmlHandler extends DefaultHandler {

	private final StringBuilder text = new StringBuilder();
	private String parsedData = "";

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String value = text.toString().trim();
		if (parsedData.equals("") && value.matches("[0-9a-fA-F]{72}")) {
			parsedData = value;
		}
		text.setLength(0);
	}

	public String getParsedData() {
		return parsedData;
	}
}
